/*
 * Warnings read from the JSON key upcoming_deliveries, empty when that key is absent.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningResponse(
    @Json(name = "upcoming_deliveries") val warnings: List<AppWarning> = emptyList()
)
