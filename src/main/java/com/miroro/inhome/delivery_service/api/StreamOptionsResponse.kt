/*
 * Holds the stream rating options read from the "stream_rating_options" JSON key.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StreamOptionsResponse(
    @Json(name = "stream_rating_options") val ratingOptions: List<StreamRatingOption>
)
