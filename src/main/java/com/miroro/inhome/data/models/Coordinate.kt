/*
 * Holds a latitude and longitude pair that Moshi can map from JSON and that Android can pass as a
 * Parcelable.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Coordinate(
    val lat: Double,
    val long: Double
) : Parcelable
