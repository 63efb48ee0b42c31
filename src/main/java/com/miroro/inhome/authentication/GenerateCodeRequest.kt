/*
 * Request body that carries the phone number as a required JSON string.
 */
package com.miroro.inhome.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateCodeRequest (val phone: String)
