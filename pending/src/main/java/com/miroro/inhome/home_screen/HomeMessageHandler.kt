package com.miroro.inhome.home_screen

import androidx.fragment.app.FragmentActivity
import app.feedback.RankedItem
import app.prefs.FeedbackRepository
import app.prefs.RatingPromptPreferences
import appstate.AppStateRepo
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

/**
 * Holds the stores that home-screen message builders and watchers read from; the watch and action
 * classes use its public fields directly.
 */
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

   suspend fun subscribeToAppMessages(activity: FragmentActivity) {
      // The registry and both builders get the application context; only the observer below gets
      // the activity.
      val listeners = ListenerRegistry(activity.applicationContext)
      val listener: RankedItem =
         DeliveryLocationMessageUIBuilder(activity.applicationContext,
            appStateRepo,
            messageScope,
            userStore)
      listeners.listeners.add(listener)
      val ratingListener: RankedItem =
         DeliveryFeedbackMessageUIBuilder(appStateRepo,
            deliveryStore,
            ratingState,
            ratingConfig)
      listeners.listeners.add(ratingListener)
      // Both builders are in the registry before observing starts, so the first emitted items
      // already reach them. Observation follows the activity's lifecycle.
      messageSource
         .observeItems()
         .observe(activity,
            HomeAppMessageObserver(listeners, activity, this))
   }
}
