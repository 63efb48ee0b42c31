package com.miroro.inhome.data.models

import android.os.Parcelable
import com.miroro.inhome.data.models.annotations.OrderItemCategory
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

/**
 * Order item model.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class OrderItem(
  val name: String,
  val image: String,
  val quantity: OrderQuantity,
  @OrderItemCategory var status: OrderItemStatus?,
) : Parcelable
