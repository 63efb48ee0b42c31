package com.miroro.inhome.data.models

import android.os.Parcelable
import com.miroro.inhome.data.models.annotations.Date
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json as f_2
import com.squareup.moshi.JsonClass as g_2
import org.threeten.bp.ZonedDateTime

/**
 * Only number is non-null. Every other property may be null, including both lists.
 */
@Parcelize
@g_2(generateAdapter = true)
data class Order(
    val number: String,
    @f_2(name = "order_url") val orderUrl: String?,
    val total: String?,
    @f_2(name = "order_date") @Date val orderDate: ZonedDateTime?,
    @f_2(name = "subs") val substitutions: List<OrderSubstitution>?,
    @f_2(name = "nils") val cancellations: List<OrderCancellation>?
) : Parcelable
