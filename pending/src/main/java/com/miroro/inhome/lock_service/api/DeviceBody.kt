package com.miroro.inhome.lock_service.api

import json.JsonModel
import json.JsonName

/**
 * Wraps one Device under the "device" key. The field is required and cannot be null.
 */
@JsonModel(generateAdapter = true)
internal data class DeviceBody(

    @JsonName(name = "device")
    val device: Device
)
