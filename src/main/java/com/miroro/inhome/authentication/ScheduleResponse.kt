/*
 * Models a schedule reply as seven nullable fields mapped to snake_case JSON keys, with both
 * timestamps read through the @Date-qualified adapter.
 */
package com.miroro.inhome.authentication

import com.miroro.inhome.data.models.annotations.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.ZonedDateTime

/**
 * Every field is nullable and has no default, so any key missing from the JSON yields null.
 */
@JsonClass(generateAdapter = true)
data class ScheduleResponse(
    @Date @Json(name = "datetime") val start: ZonedDateTime?,
    @Date @Json(name = "datetime_end") val end: ZonedDateTime?,
    @Json(name = "timezone") val timezone: String?,
    @Json(name = "device_setup_family") val deviceSetupFamily: String?,
    @Json(name = "ontech_order_id") val onTechOrder: String?,
    @Json(name = "display_date") val displayDate: String?,
    @Json(name = "display_time") val displayTime: String?,
)
