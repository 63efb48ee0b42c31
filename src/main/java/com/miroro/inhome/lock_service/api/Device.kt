/*
 * Moshi model of one device: each property maps to the JSON key in its annotation, and
 * deviceCategory is the only non-nullable field.
 */
package com.miroro.inhome.lock_service.api

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

@JsonModel(generateAdapter = true)
data class Device(

    @JsonName(name = "device_category")
    val deviceCategory: Int,

    @JsonName(name = "keypad_code")
    val keypadCode: String?,

    @JsonName(name = "location")
    val location: String?,

    @JsonName(name = "needs_activation")
    val needsActivation: Boolean?,

    @JsonName(name = "homeId")
    val homeId: String?
)
