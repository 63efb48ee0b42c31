/*
 * Moshi model sending a single keypad code under the key keypad_code.
 */
package com.miroro.inhome.lock_service.api

import com.squareup.moshi.JsonClass as JsonModel
import com.squareup.moshi.Json as JsonName

@JsonModel(generateAdapter = true)
data class KeypadCodeBody(

    @JsonName(name = "keypad_code")
    val code: String
)
