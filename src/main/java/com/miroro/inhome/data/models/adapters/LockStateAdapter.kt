/*
 * Moshi conversion between lock-state text and LockState instances.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.LockState

class LockStateAdapter {

    /**
     * Each read builds a new LockState instance. Explicit "unknown" gives Unknown, while unmatched
     * text or null gives Error, so the two cases stay distinct.
     */
    @FromJson
    fun fromText(status: String?): LockState = when (status) {
        "jammed" -> LockState.Jammed()
        "locked" -> LockState.Locked()
        "unlocked" -> LockState.Unlocked()
        "unknown" -> LockState.Unknown()
        "disconnected" -> LockState.Disconnected()
        "locking" -> LockState.Locking()
        "unlocking" -> LockState.Unlocking()
        else -> LockState.Error()
    }

    /**
     * Writes the state property; null stays null.
     */
    @ToJson
    fun toText(status: LockState?): String? =
        status?.state
}
