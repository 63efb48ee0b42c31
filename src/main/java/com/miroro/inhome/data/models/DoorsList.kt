package com.miroro.inhome.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the required doors array of a JSON object as a list of Door.
 */
@JsonClass(generateAdapter = true)
data class DoorsList(
    @Json(name = "doors")
    val doors: List<Door>
)
