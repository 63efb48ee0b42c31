/*
 * Rating option holding an id and its text value, read from JSON.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamRatingOption(val id: Int, val value: String)
