/*
 * Sealed result type with covariant success and error types, which Success extends.
 */
package com.miroro.inhomekit.fennonix

sealed class Result<out Success, out OnError>
