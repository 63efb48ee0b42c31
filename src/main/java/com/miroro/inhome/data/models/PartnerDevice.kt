package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass
import retrofit2.http.Body as a_2

/**
 * Device is required; parsing fails if it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class PartnerDevice(
    @a_2
    val device: Device
)
