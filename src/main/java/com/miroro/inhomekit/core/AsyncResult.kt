/*
 * Two-way outcome: the shared Success object, or an Error built from a Throwable.
 */
package com.miroro.inhomekit.core

sealed class AsyncResult {
    object Success : AsyncResult()
    class Error(error : Throwable) : AsyncResult()
}
