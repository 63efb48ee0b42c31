package com.miroro.inhomekit.fennonix

/**
 * Both type parameters are covariant, so Success with a Nothing error fits any Result.
 */
internal sealed class Result<out Success, out OnError>
