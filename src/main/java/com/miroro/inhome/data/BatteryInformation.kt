/*
 * Battery level and link as nullable strings, parcelable and readable and writable as JSON with
 * Moshi.
 */
package com.miroro.inhome.data

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BatteryInformation(
  val level: String?,
  val link: String?
) : Parcelable
