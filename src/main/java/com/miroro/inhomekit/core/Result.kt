/*
 * Holds either a Success item or an Error's Throwable; Error extends Result<Nothing>, so it fits
 * any Result<T>.
 */
package com.miroro.inhomekit.core

sealed class Result<out T> {
    class Error(val error: Throwable) : Result<Nothing>()
    data class Success<out T>(val item: T) : Result<T>()
}
