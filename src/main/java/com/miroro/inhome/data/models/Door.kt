package com.miroro.inhome.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds one door record read from JSON, with the key relative_id mapped to id; all four fields are
 * required and non-null.
 */
@JsonClass(generateAdapter = true)
data class Door(
    @Json(name = "name")
    val name: String,

    @Json(name = "relative_id")
    val id: Int,

    @Json(name = "device_name")
    val deviceName: String,

    @Json(name = "manufacturer_device_id")
    val manufacturerDeviceId: String
)
