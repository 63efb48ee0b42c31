/*
 * Success case of Result, holding one value with Nothing as its error type.
 */
package com.miroro.inhomekit.fennonix

data class Success<out Success>(val value: Success): Result<Success, Nothing>()
