/*
 * Moshi conversion for order item statuses on values marked @OrderItemCategory, using each
 * status's own type text as the wire value.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.OrderItemStatus
import com.miroro.inhome.data.models.annotations.OrderItemCategory

class OrderItemStatusAdapter {

    /**
     * Null or unmatched text reads as Unknown, never null.
     */
    @OrderItemCategory
    @FromJson
    fun fromJson(type: String?): OrderItemStatus =
        when (type) {
            // Branches compare against the statuses' type properties, so the accepted texts come
            // from OrderItemStatus itself; the first matching branch wins.
            OrderItemStatus.Included.type -> OrderItemStatus.Included
            OrderItemStatus.UnResolved.type -> OrderItemStatus.UnResolved
            OrderItemStatus.Rejected.type -> OrderItemStatus.Rejected
            else -> OrderItemStatus.Unknown
        }

    @ToJson
    fun toJson(@OrderItemCategory status: OrderItemStatus?): String? =
        status?.type
}
