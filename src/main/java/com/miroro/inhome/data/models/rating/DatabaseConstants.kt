/*
 * String constants naming the deliveryInfo entity and its id and live_stream_watched fields.
 */
package com.miroro.inhome.data.models.rating

class DatabaseConstants {
    companion object {
        const val ENTITY_NAME = "deliveryInfo"

        const val DELIVERY_ID = "id"

        const val LIVE_STREAM_WATCHED = "live_stream_watched"
    }
}
