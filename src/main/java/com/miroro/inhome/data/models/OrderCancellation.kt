package com.miroro.inhome.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass as g_2

/**
 * Order cancellation model.
 */
@Parcelize
@g_2(generateAdapter = true)
data class OrderCancellation(
  val requested: List<OrderItem>
) : Parcelable
