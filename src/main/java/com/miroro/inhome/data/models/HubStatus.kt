/*
 * Two parcelable singleton states for a hub, each carrying its lowercase status string.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class HubStatus(val status: String) : Parcelable {
    @Parcelize
    object Online : HubStatus("online")

    @Parcelize
    object Offline : HubStatus("offline")
}
