/*
 * Starts a coroutine on the main dispatcher in the caller's scope. The coroutine builds an
 * AppUpdateWatchBlock and runs it to register three watchers with the handler's event store. The
 * returned Job lets the caller cancel or await that registration.
 */
package com.miroro.inhome.home_screen

import com.miroro.inhome.configuration.UpdateAppWatcher
import com.miroro.inhome.delivery.messaging.DeliveryLocationWatcher
import com.miroro.inhome.delivery.messaging.DeliveryStateWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppUpdateLaunchBlock(
   val handler: HomeMessageHandler,
   private val deliveryLocationWatcher: DeliveryLocationWatcher,
   private val deliveryStateWatcher: DeliveryStateWatcher,
   private val updateAppWatcher: UpdateAppWatcher,
) {
   fun launchIn(scope: CoroutineScope): Job {
      // A caller inside coroutineScope waits for this child to finish before it returns.
      return scope.launch(Dispatchers.Main) {
         AppUpdateWatchBlock(
            handler,
            deliveryLocationWatcher,
            deliveryStateWatcher,
            updateAppWatcher
         ).run()
      }
   }
}
