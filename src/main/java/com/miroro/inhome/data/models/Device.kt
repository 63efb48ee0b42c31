package com.miroro.inhome.data.models

import com.squareup.moshi.Json as f_2
import com.squareup.moshi.JsonClass as g_2
import model.ModelField

/**
 * Every field is required. The adapter rejects a missing key or a JSON null for any of them.
 */
@g_2(generateAdapter = true)
data class Device(
  @ModelField val location: String,
  @ModelField @f_2(name = "manufacturer_device_id") val manufacturerDeviceId: String,
  @ModelField @f_2(name = "relative_id") val relativeId: Int,
  @ModelField @f_2(name = "device_category") val deviceCategory: Int,
  @ModelField @f_2(name = "homeId") val homeId: String
) {
}
