/*
 * Holds the optional list of error entries from an API error body; Moshi generates its adapter.
 */
package com.miroro.inhome.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val errors: List<Error>?
)
