/*
 * Integer height and width, parcelable and converted to JSON by Moshi's generated adapter.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Size(
    val height: Int,
    val width: Int
) : Parcelable
