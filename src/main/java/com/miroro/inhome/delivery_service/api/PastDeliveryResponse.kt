package com.miroro.inhome.delivery_service.api

import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.ResponseMeta
import com.squareup.moshi.JsonClass as g_2

/**
 * meta and deliveries are both required, and getDeliveryService returns this object whole.
 */
@g_2(generateAdapter = true)
public data class PastDeliveryResponse(
    val meta: ResponseMeta,
    val deliveries: List<Delivery>
)
