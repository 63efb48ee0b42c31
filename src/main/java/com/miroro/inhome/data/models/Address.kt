/*
 * Holds a postal address that can be parcelled and mapped from JSON. Only street_2 and postal_code
 * may be null.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Address(
    val street_1: String, 
    val street_2: String?, 
    val city: String, 
    val state: String, 
    val postal_code: String?
) : Parcelable
