/*
 * A closed set of parcelable singleton destinations, each carrying a fixed string key that
 * DeliveryDestinationAdapter compares against when reading and emits when writing.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

sealed class DeliveryDestination(@Json(name = "delivery_destination") val key: String) : Parcelable {
    /**
     * Fallback for any key the adapter does not recognise.
     */
    @Parcelize object Unknown : DeliveryDestination("unknown")

    @Parcelize object ActiveDeliveries : DeliveryDestination("deliveries-active")

    @Parcelize object CompletedDeliveries : DeliveryDestination("deliveries-complete")

    @Parcelize object DeliveryDetail : DeliveryDestination("deliveries-detail")

    @Parcelize object Settings : DeliveryDestination("settings")
}
