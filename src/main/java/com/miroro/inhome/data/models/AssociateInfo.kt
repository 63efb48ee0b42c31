/*
 * Holds a display name, rating, images, years worked and card list. Every field but display_name
 * may be null, and display_name has a default.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AssociateInfo(
    val display_name: String = "Example Market",
    val rating: Double?,
    val images: Images?,
    val years_worked: Int?,
    val card_info: List<CardInfo>?,
) : Parcelable
