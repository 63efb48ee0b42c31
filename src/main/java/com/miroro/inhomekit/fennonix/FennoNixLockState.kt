/*
 * Lists the fixed set of lock states, including in-progress, unknown and jammed, each as a
 * singleton case.
 */
package com.miroro.inhomekit.fennonix

sealed class FennoNixLockState {
    object Locked : FennoNixLockState()
    object Locking : FennoNixLockState()
    object Unlocked : FennoNixLockState()
    object Unlocking : FennoNixLockState()
    object Unknown : FennoNixLockState()
    object Jammed : FennoNixLockState()
}
