/*
 * Wraps a single string code as a one-key JSON object.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerCode(
    val code: String
)
