/*
 * Moshi conversion between fulfillment-type text and FulfillmentType values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.FulfillmentType

class FulfillmentTypeAdapter {

    /**
     * Never returns null: "og" reads as Delivery, and any unmatched text or null falls back to
     * Unknown.
     */
    @FromJson
    fun fromText(status: String?): FulfillmentType = when (status) {
        "return" -> FulfillmentType.Return
        "og" -> FulfillmentType.Delivery
        "rx" -> FulfillmentType.Rx
        else -> FulfillmentType.Unknown
    }

    /**
     * Writes the type property, or null for a null value.
     */
    @ToJson
    fun toText(status: FulfillmentType?): String? {
        return status?.type
    }
}
