/*
 * Request body that pairs a phone number with a code for JSON.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneValidationRequest(
    val phone: String,
    val code: String
)
