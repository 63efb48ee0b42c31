/*
 * Response body wrapping the list of deliveries parsed from the JSON deliveries key.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.Delivery

@JsonClass(generateAdapter = true)
data class UpcomingDeliveryResponse(val deliveries: List<Delivery>)
