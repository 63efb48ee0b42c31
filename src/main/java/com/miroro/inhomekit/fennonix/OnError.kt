package com.miroro.inhomekit.fennonix

/**
 * Holds an error value as a Result subtype whose first type argument is Nothing.
 */
data class OnError<out T>(val value: T) : Result<Nothing, T>()
