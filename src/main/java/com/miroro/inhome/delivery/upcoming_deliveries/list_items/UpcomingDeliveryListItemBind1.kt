/*
 * Error callback that hands any Throwable it receives to Logger2.log.
 */
package com.miroro.inhome.delivery.upcoming_deliveries.list_items

import logging.Logger2

object UpcomingDeliveryListItemBind1 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.log(error)
    }
}
