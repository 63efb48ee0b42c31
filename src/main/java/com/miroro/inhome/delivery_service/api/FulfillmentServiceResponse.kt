/*
 * Holds the fulfillment services list that JSON carries under the fulfillment_types key.
 */
package com.miroro.inhome.delivery_service.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.miroro.inhome.data.models.FulfillmentService

@JsonClass(generateAdapter = true)
data class FulfillmentServiceResponse(
    @Json(name = "fulfillment_types")
    val services: List<FulfillmentService>
)
