/*
 * Holds a single url that Moshi parses from JSON through a generated adapter.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthUrl(
    val url: String
)
