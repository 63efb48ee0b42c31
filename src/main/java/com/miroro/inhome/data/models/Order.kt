/*
 * Describes an order. Moshi maps the snake_case and short JSON keys through @Json, and the order
 * date also carries the @Date annotation.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.miroro.inhome.data.models.annotations.Date
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class Order(
    val number: String,
    @Json(name = "order_url") val orderUrl: String?,
    val total: String?,
    @Json(name = "order_date") @Date val orderDate: ZonedDateTime?,
    @Json(name = "subs") val substitutions: List<OrderSubstitution>?,
    @Json(name = "nils") val cancellations: List<OrderCancellation>?
) : Parcelable
