/*
 * Immutable device record with five required fields, which Moshi reads and writes as JSON under
 * the key names set in the @Json annotations.
 */
package com.miroro.inhome.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.ModelField

@JsonClass(generateAdapter = true)
data class Device(
  @ModelField val location: String,
  @ModelField @Json(name = "manufacturer_device_id") val manufacturerDeviceId: String,
  @ModelField @Json(name = "relative_id") val relativeId: Int,
  @ModelField @Json(name = "device_category") val deviceCategory: Int,
  @ModelField @Json(name = "homeId") val homeId: String
) {
}
