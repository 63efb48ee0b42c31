/*
 * Holds one card's required text and an optional glyph_url, and can be parcelled and mapped from
 * JSON.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CardInfo(
    val text: String,
    val glyph_url: String?
) : Parcelable
