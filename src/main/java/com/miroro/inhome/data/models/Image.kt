/*
 * Parcelable image reference with an optional URL and size, mapped to JSON by Moshi.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Image(
    val url: String?,
    val size: Size?
) : Parcelable
