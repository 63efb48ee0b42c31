/*
 * Parcelable home record in which coordinate and address are required and id and entry_nickname
 * are optional, with a Moshi-generated JSON adapter.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryHome(
    val id: String?,
    val coordinate: Coordinate,
    val address: Address,
    val entry_nickname: String?
) : Parcelable
