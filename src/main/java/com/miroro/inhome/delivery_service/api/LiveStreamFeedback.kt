/*
 * A Moshi JSON model for live-stream feedback: a required stream_quality string plus a list of
 * integer feedback values.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LiveStreamFeedback(
    @Json(name = "stream_quality") val streamQuality: String,
    @Json(name = "feedback") val feedback: List<Int>
)
