/*
 * Wraps a value of any type that may be null in a one-field data class.
 */
package com.miroro.inhomekit.cloud

data class OptionalDataClass<T>(val value : T?)
