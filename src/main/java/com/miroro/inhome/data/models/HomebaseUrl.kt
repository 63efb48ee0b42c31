/*
 * Holds one required url string read from JSON key url.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomebaseUrl(
    val url: String
)
