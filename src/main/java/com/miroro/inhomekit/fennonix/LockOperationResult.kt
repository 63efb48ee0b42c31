/*
 * Pairs whether a lock operation succeeded with a lock state.
 */
package com.miroro.inhomekit.fennonix

data class LockOperationResult(
	val success: Boolean,
	val state: FennoNixLockState
)
