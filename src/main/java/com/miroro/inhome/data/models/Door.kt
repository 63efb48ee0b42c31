package com.miroro.inhome.data.models

import com.squareup.moshi.Json as f_2
import com.squareup.moshi.JsonClass as g_2

/**
 * Every field is required, and the JSON key relative_id maps to the property id.
 */
@g_2(generateAdapter = true)
data class Door(
    @f_2(name = "name")
    val name: String,

    @f_2(name = "relative_id")
    val id: Int,

    @f_2(name = "device_name")
    val deviceName: String,

    @f_2(name = "manufacturer_device_id")
    val manufacturerDeviceId: String
)
