/*
 * Registers the delivery-location, delivery-state and update-app watchers on handler.appEventFlow,
 * in that order.
 */
package com.miroro.inhome.home_screen

import com.miroro.inhome.configuration.UpdateAppWatcher
import com.miroro.inhome.delivery.messaging.DeliveryLocationWatcher
import com.miroro.inhome.delivery.messaging.DeliveryStateWatcher
import logging.Logger2

internal class AppUpdateWatchBlock(
   val handler: HomeMessageHandler,
   private val deliveryLocationWatcher: DeliveryLocationWatcher,
   private val deliveryStateWatcher: DeliveryStateWatcher,
   private val updateAppWatcher: UpdateAppWatcher,
) {
   suspend fun run() {
      // An exception from addWatcher is logged and swallowed. Watchers added before the failure
      // stay registered, and the ones after it are skipped.
      try {
         handler.appEventFlow.addWatcher(deliveryLocationWatcher)
         handler.appEventFlow.addWatcher(deliveryStateWatcher)
         handler.appEventFlow.addWatcher(updateAppWatcher)
      } catch (e: Exception) {
         Logger2.tree.log(e)
      }
   }
}
