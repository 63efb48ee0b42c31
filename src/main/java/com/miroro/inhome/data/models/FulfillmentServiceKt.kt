/*
 * OG_SERVICE is an active Delivery service that starts one day before this class first loads.
 */
@file:JvmName("FulfillmentServiceKt")

package com.miroro.inhome.data.models

import com.miroro.inhome.data.models.extensions.toCurrentTimeZone
import org.threeten.bp.ZonedDateTime

val OG_SERVICE = FulfillmentService(
    true,
    FulfillmentType.Delivery, ZonedDateTime.now().toCurrentTimeZone().plusDays(-1)
)
