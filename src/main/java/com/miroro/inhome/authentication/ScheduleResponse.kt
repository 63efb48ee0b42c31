package com.miroro.inhome.authentication

import com.miroro.inhome.data.models.annotations.Date

import com.squareup.moshi.Json as f_2
import com.squareup.moshi.JsonClass as g_2

import org.threeten.bp.ZonedDateTime

/**
 * Every field is nullable, so a payload missing any key still builds. Both times use the Date
 * qualifier.
 */
@g_2(generateAdapter = true)
data class ScheduleResponse(
    @Date @f_2(name = "datetime") val start: ZonedDateTime?,
    @Date @f_2(name = "datetime_end") val end: ZonedDateTime?,
    @f_2(name = "timezone") val timezone: String?,
    @f_2(name = "device_setup_family") val deviceSetupFamily: String?,
    @f_2(name = "ontech_order_id") val onTechOrder: String?,
    @f_2(name = "display_date") val displayDate: String?,
    @f_2(name = "display_time") val displayTime: String?,
)
