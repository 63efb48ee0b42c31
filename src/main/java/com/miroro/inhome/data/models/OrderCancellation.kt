package com.miroro.inhome.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

/**
 * Order cancellation model.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class OrderCancellation(
  val requested: List<OrderItem>
) : Parcelable
