/*
 * Moshi conversion between alcohol service-type text and AlcoholServiceType values; reading gives
 * null for any text outside the three known values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.AlcoholServiceType

class AlcoholDeliveryServiceTypeAdapter {

    @FromJson
    fun fromText(status: String?): AlcoholServiceType? = when (status) {
        "unattended" -> AlcoholServiceType.Unattended
        "attended" -> AlcoholServiceType.Attended
        "doorstep" -> AlcoholServiceType.Doorstep
        else -> null
    }

    /**
     * Writes the value's name property; a null value writes null.
     */
    @ToJson
    fun toText(status: AlcoholServiceType?): String? =
        status?.name
}
