package com.miroro.inhome.lock_service.api

import json.JsonModel
import json.JsonName

/**
 * The property named code maps to the JSON key "keypad_code" and cannot be null.
 */
@JsonModel(generateAdapter = true)
internal data class KeypadCodeBody(

    @JsonName(name = "keypad_code")
    val code: String
)
