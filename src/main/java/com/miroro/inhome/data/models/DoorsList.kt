package com.miroro.inhome.data.models

import com.squareup.moshi.Json as f_2
import com.squareup.moshi.JsonClass as g_2

/**
 * The doors list is required, but an empty array is accepted.
 */
@g_2(generateAdapter = true)
data class DoorsList(
    @f_2(name = "doors")
    val doors: List<Door>
)
