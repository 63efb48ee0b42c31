/*
 * Parcelable pair of optional thumbnail and full-size images, mapped to JSON by Moshi.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Images(
    val thumb: Image?,
    val full: Image?
) : Parcelable
