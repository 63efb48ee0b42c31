/*
 * Moshi conversion between video-status text and VideoStatus values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.VideoStatus

class VideoStatusAdapter {

    /**
     * Six texts are known, for example "backed_up" reads as BackedUp and "handed_off" as
     * HandedOff; unmatched text or null reads as null.
     */
    @FromJson
    fun fromText(status: String?): VideoStatus? = when (status) {
        "pending" -> VideoStatus.Pending
        "expired" -> VideoStatus.Expired
        "unavailable" -> VideoStatus.Unavailable
        "live" -> VideoStatus.Live
        "backed_up" -> VideoStatus.BackedUp
        "handed_off" -> VideoStatus.HandedOff
        else -> null
    }

    /**
     * Writes the type property; null stays null.
     */
    @ToJson
    fun toText(status: VideoStatus?): String? =
        status?.type
}
