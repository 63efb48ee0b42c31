/*
 * Parcelable holder of an optional link, read and written as JSON by Moshi.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TroubleshootingInfo(
    val link: String?
) : Parcelable
