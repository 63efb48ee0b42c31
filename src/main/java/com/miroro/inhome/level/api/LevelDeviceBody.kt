/*
 * Wraps a device attribute map so it serializes under a "device" key.
 */
package com.miroro.inhome.level.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LevelDeviceBody(
    @Json(name = "device")
    val device: Map<String, Any>
)
