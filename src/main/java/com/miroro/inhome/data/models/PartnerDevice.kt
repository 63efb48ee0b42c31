/*
 * Wraps one Device under the JSON key "device".
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass
import retrofit2.http.Body

@JsonClass(generateAdapter = true)
data class PartnerDevice(
    @Body
    val device: Device
)
