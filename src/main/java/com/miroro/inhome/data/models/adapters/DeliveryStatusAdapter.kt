/*
 * Moshi conversion between delivery-status text and DeliveryStatus values, in both directions.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.DeliveryStatus

class DeliveryStatusAdapter {

    /**
     * Eight known texts map to statuses, for example "on_way" gives OnTheWay and
     * "converted_to_pickup" gives ConvertedToPickup; unmatched text or null gives null instead of
     * an error.
     */
    @FromJson
    fun fromText(status: String?): DeliveryStatus? = when (status) {
        "placed" -> DeliveryStatus.Placed
        "failed" -> DeliveryStatus.Failed
        "in_progress" -> DeliveryStatus.InProgress
        "scheduled" -> DeliveryStatus.Scheduled
        "canceled" -> DeliveryStatus.Canceled
        "complete" -> DeliveryStatus.Complete
        "on_way" -> DeliveryStatus.OnTheWay
        "converted_to_pickup" -> DeliveryStatus.ConvertedToPickup
        else -> null
    }

    /**
     * Writes the status's type property; null stays null.
     */
    @ToJson
    fun toText(status: DeliveryStatus?): String? =
        status?.type
}
