package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass as g_2

@g_2(generateAdapter = true)
data class HomebaseUrl(
    val url: String
)
