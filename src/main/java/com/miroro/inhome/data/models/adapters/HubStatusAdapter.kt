/*
 * Moshi conversion between hub-status text and HubStatus values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.HubStatus

class HubStatusAdapter {

    /**
     * Only "online" reads as Online; "offline", any other text and null all read as Offline, so
     * the result is never null.
     */
    @FromJson
    fun fromText(status: String?): HubStatus = when (status) {
        "online" -> HubStatus.Online
        "offline" -> HubStatus.Offline
        else -> HubStatus.Offline
    }

    @ToJson
    fun toText(status: HubStatus): String =
        status.status
}
