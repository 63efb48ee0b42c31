/*
 * Moshi adapter that maps destination key strings to DeliveryDestination singletons and back.
 * Reading compares the text against each object's key, so any new subclass needs its own branch
 * here or it will read back as Unknown.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Handles conversion between String keys and [DeliveryDestination].
 * Unrecognised keys map to [DeliveryDestination.Unknown].
 */
class DeliveryDestinationAdapter {
    @FromJson
    fun fromText(status: String?): DeliveryDestination? {
        // A JSON null stays null rather than becoming Unknown.
        if (status == null) return null

        return when (status) {
            DeliveryDestination.ActiveDeliveries.key -> DeliveryDestination.ActiveDeliveries
            DeliveryDestination.CompletedDeliveries.key -> DeliveryDestination.CompletedDeliveries
            DeliveryDestination.DeliveryDetail.key -> DeliveryDestination.DeliveryDetail
            DeliveryDestination.Settings.key -> DeliveryDestination.Settings
            else -> DeliveryDestination.Unknown
        }
    }

    @ToJson
    fun toText(deliveryDestination: DeliveryDestination?): String? {
       // A null destination writes null; Unknown writes its own key, which matches no branch and
       // so reads back as Unknown through the else case.
       return deliveryDestination?.key
    }
}
