/*
 * Holds the stores, preferences and helpers that home-screen messages depend on, and wires them
 * along two paths. registerAppUpdateMessage builds the three watchers and hands them to
 * AppUpdateLaunchBlock, which adds them to appEventFlow. subscribeToAppMessages builds two UI
 * builders as listeners. It then observes messageSource items through a HomeAppMessageObserver
 * that gets those listeners, the activity and this handler.
 */
package com.miroro.inhome.home_screen

import androidx.fragment.app.FragmentActivity
import app.feedback.RankedItem
import app.prefs.BuildVersionChecker as FeedbackRepository
import app.prefs.RatingPromptPreferences
import analytics.AnalyticsTracker2 as AppStateRepo
import itemstore.ItemNavigator
import kotlinx.coroutines.coroutineScope
import com.miroro.inhome.configuration.UpdateAppWatcher
import com.miroro.inhome.delivery.messaging.DeliveryLocationWatcher
import com.miroro.inhome.delivery.messaging.DeliveryStateWatcher
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.configuration.ServiceConfigStore
import com.miroro.inhome.data.DeliveryFeedbackStore
import com.miroro.inhome.data.models.DoorstepPrefManager
import com.miroro.inhome.delivery.messaging.DeliveryLocationMessageUIBuilder
import com.miroro.inhome.delivery.rating.DeliveryFeedbackMessageUIBuilder
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.lock_service.store.LockStore
import itemstore.ItemStore
import listeners.ListenerRegistry
import onboarding.PayWallRepository
import push.notifications.InAppReviewHelper

class HomeMessageHandler(
   val appStateRepo: AppStateRepo,
   val messageSource: ItemStore,
   val messageScope: PayWallRepository,
   val userStore: UserStore,
   val deliveryStore: DeliveryStore,
   val feedbackRepo: FeedbackRepository,
   val appEventFlow: ItemStore,
   val serviceConfigStore: ServiceConfigStore,
   val deliveryFeedbackStore: DeliveryFeedbackStore,
   val doorstepPrefManager: DoorstepPrefManager,
   val ratingState: RatingPromptPreferences,
   var ratingConfig: InAppReviewHelper,
   val lockStore: LockStore,
) {

   /** Registers the home's message watchers (doorstep opt-in, delivery completed, app update) in the queue. */
   suspend fun registerAppUpdateMessage() = coroutineScope {
      // Because the launch happens in this coroutineScope, the function returns only after the
      // main-dispatcher registration coroutine completes.
      AppUpdateLaunchBlock(this@HomeMessageHandler,
         DeliveryLocationWatcher(userStore, deliveryStore, doorstepPrefManager, lockStore),
         DeliveryStateWatcher(deliveryStore, deliveryFeedbackStore),
         UpdateAppWatcher(feedbackRepo, serviceConfigStore)).launchIn(this)
   }

   suspend fun subscribeToAppMessages(activity: FragmentActivity) {
      // Each call creates a new registry and a new observer, so calling this twice adds a second
      // observer with its own listener list.
      val listeners = ListenerRegistry(activity.applicationContext)
      val listener: ItemNavigator =
         DeliveryLocationMessageUIBuilder(activity.applicationContext,
            appStateRepo,
            messageScope,
            userStore)
      // The location builder goes into the list first, ahead of the rating builder added below.
      listeners.listeners.add(listener)
      val ratingListener: ItemNavigator =
         DeliveryFeedbackMessageUIBuilder(appStateRepo,
            deliveryStore,
            ratingState,
            ratingConfig)
      listeners.listeners.add(ratingListener)
      // The activity is passed as the observation owner together with the observer.
      messageSource
         .observeItems()
         .observe(activity,
            HomeAppMessageObserver(listeners, activity, this))
   }
}
