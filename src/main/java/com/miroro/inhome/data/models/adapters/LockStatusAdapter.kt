/*
 * Moshi conversion between lock-status text and LockStatus values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.LockStatus

class LockStatusAdapter {

    /**
     * Matching ignores case, so "ONLINE" reads as Online; null and unmatched text read as Offline.
     */
    @FromJson
    fun fromText(status: String?): LockStatus = when (status?.lowercase()) {
        "online" -> LockStatus.Online
        "unknown" -> LockStatus.Unknown
        else -> LockStatus.Offline
    }

    @ToJson
    fun toText(status: LockStatus?): String? =
        status?.status
}
