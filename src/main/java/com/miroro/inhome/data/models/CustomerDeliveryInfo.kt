/*
 * Carries three optional display strings for a customer's delivery card. It maps snake_case JSON
 * keys to camelCase properties and is parcelable so it can pass between Android components.
 */
package com.miroro.inhome.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CustomerDeliveryInfo(
    @Json(name = "delivery_card_header") val deliveryCardHeader: String?,
    @Json(name = "delivery_card_subheader") val deliveryCardSubHeader: String?,
    @Json(name = "delivery_window_str") val deliveryWindowString: String?
) : Parcelable
