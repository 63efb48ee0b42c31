package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Json as f_2
import com.squareup.moshi.JsonClass as g_2

/**
 * Both fields are required and non-null, under the keys stream_quality and feedback.
 */
@g_2(generateAdapter = true)
public data class LiveStreamFeedback(
    @f_2(name = "stream_quality") val streamQuality: String,
    @f_2(name = "feedback") val feedback: List<Int>
)
