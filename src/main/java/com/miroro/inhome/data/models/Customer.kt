/*
 * Holds a customer's id, a required first name and an optional last name, mapped from JSON and
 * parcelable.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Customer(
    val id: String,
    val first_name: String,
    val last_name: String?,
    ) : Parcelable
