/*
 * Wraps a single integer progress value in a data class.
 */
package com.miroro.inhomekit

data class Progress (val value: Int)
