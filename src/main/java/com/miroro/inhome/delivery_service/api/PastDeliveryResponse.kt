/*
 * A Moshi model for one page of past deliveries: the response metadata plus that page's Delivery
 * list.
 */
package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.ResponseMeta
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PastDeliveryResponse(
    val meta: ResponseMeta,
    val deliveries: List<Delivery>
)
