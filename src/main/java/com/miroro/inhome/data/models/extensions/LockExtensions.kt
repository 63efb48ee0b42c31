/*
 * Maps lock states to display text specific to a lock category, flags locks that need
 * troubleshooting, and turns string codes into Lock.Category values. The three getStateWithAlias
 * variants read the lock's own state, a given state with the lock's category, or a given state
 * with a bare category. Each one rebuilds the five text-bearing states with the category's text
 * and returns the others unchanged.
 */
package com.miroro.inhome.data.models.extensions

import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.LockStatus

fun Lock.getStateWithAlias() = when (state) {
    is LockState.Unlocking -> LockState.Unlocking(device_category.unlockingText)
    is LockState.Locking -> LockState.Locking(device_category.lockingText)
    is LockState.Locked -> LockState.Locked(device_category.lockedText)
    is LockState.Unlocked -> LockState.Unlocked(device_category.unlockedText)
    is LockState.Jammed -> LockState.Jammed(device_category.jammedText)
    is LockState.Disconnected, is LockState.Error, is LockState.Unknown, is LockState.Connecting -> state
}

/**
 * Jammed, Disconnected, Error and Unknown fall outside this set.
 */
fun LockState.isValidState() = this is LockState.Locked || this is LockState.Locking || this is LockState.Unlocked || this is LockState.Unlocking || this is LockState.Connecting

/**
 * True when the state is outside the valid set or the status is Offline or Unknown.
 */
fun Lock.needsTroubleShooting(): Boolean {
    return !state.isValidState() || status in listOf(LockStatus.Offline, LockStatus.Unknown)
}

/**
 * Null or any unlisted code, such as "1", maps to Unknown.
 */
fun String?.toLockCategory(): Lock.Category {
    return when (this) {
        "0" -> Lock.Category.PendingInstallation
        "6" -> Lock.Category.LevelLock
        "7" -> Lock.Category.FennoNix
        "8" -> Lock.Category.Homebase
        "9" -> Lock.Category.KeypadDoor
        "10" -> Lock.Category.KeypadGarage
        "11" -> Lock.Category.Genie
        "12" -> Lock.Category.OHD
        "13" -> Lock.Category.MyQLock
        else -> Lock.Category.Unknown
    }
}

fun Lock.getStateWithAlias(state: LockState) = when (state) {
    is LockState.Unlocking -> LockState.Unlocking(device_category.unlockingText)
    is LockState.Locking -> LockState.Locking(device_category.lockingText)
    is LockState.Locked -> LockState.Locked(device_category.lockedText)
    is LockState.Unlocked -> LockState.Unlocked(device_category.unlockedText)
    is LockState.Jammed -> LockState.Jammed(device_category.jammedText)
    is LockState.Disconnected, is LockState.Error, is LockState.Unknown, is LockState.Connecting -> state
}

/**
 * Same mapping without a Lock; the text comes from the category itself.
 */
fun Lock.Category.getStateWithAlias(state: LockState) = when (state) {
    is LockState.Unlocking -> LockState.Unlocking(unlockingText)
    is LockState.Locking -> LockState.Locking(lockingText)
    is LockState.Locked -> LockState.Locked(lockedText)
    is LockState.Unlocked -> LockState.Unlocked(unlockedText)
    is LockState.Jammed -> LockState.Jammed(jammedText)
    is LockState.Disconnected, is LockState.Error, is LockState.Unknown, is LockState.Connecting -> state
}
