/*
 * A closed set of video states, each a singleton object holding its wire string in type, and each
 * Parcelable so it can go inside VideoInfo.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The private constructor limits the values to the six nested objects.
 */
sealed class VideoStatus private constructor(val type: String) : Parcelable {
    @Parcelize
    object Live : VideoStatus("live")

    @Parcelize
    object Pending : VideoStatus("pending")

    @Parcelize
    object BackedUp : VideoStatus("backed_up")

    @Parcelize
    object Expired : VideoStatus("expired")

    @Parcelize
    object HandedOff : VideoStatus("handed_off")

    @Parcelize
    object Unavailable : VideoStatus("unavailable")
}
