/*
 * Holds one order substitution: an id and status, with the order items requested and the items
 * received; Parcelable and read from JSON by Moshi.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.annotations.OrderItemCategory

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderSubstitution(
    val id: Int,
    @OrderItemCategory val status: OrderItemStatus,
    val requested: List<OrderItem>,
    val received: List<OrderItem>
) : Parcelable
