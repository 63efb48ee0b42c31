/*
 * Wraps a Device under the JSON key device for Moshi.
 */
package com.miroro.inhome.lock_service.api

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

@JsonModel(generateAdapter = true)
data class DeviceBody(

    @JsonName(name = "device")
    val device: Device
)
