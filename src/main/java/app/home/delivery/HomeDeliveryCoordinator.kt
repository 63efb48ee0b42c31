/*
 * Forwards delivery push messages to observers and streams deliveries for a home of the signed-in
 * user. The init block subscribes at construction and pushes every DeliveryPush from the in-app
 * push source into deliveryCompleted, and that subscription is held in disposeBag. fetchDeliveries
 * waits for a present profile and then turns each profile into the repository's delivery stream
 * for the requested home.
 */
package app.home.delivery

import analytics.AnalyticsTracker2
import androidx.lifecycle.MutableLiveData
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.bindTo
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.home_screen.HomeDataHandler
import com.miroro.inhome.home_screen.HomeMessageHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import push.notifications.PushMessageSource
import push.notifications.PushPreferences
import app.inhome.ui.BaseViewModel

class HomeDeliveryCoordinator(
  inAppMessageHandler: PushMessageSource,
  val analyticsTracker: AnalyticsTracker2,
  val pushPrefManager: PushPreferences,
  var tabIndexObserver: MutableLiveData<Int>,
  val homeMessageHandler: HomeMessageHandler,
  val homeDataHandler: HomeDataHandler
) : BaseViewModel() {

  /**
   * A PublishSubject replays nothing, so subscribers get only the delivery pushes that arrive
   * after they subscribe.
   */
  val deliveryCompleted: Subject<DeliveryPush> = PublishSubject.create()

  init {
    inAppMessageHandler.observe()
      .filter { it is DeliveryPush }
      .map { it as DeliveryPush }
      .bindTo(deliveryCompleted)
      .addToBag(disposeBag)
  }

  fun fetchDeliveries(homeId: String): Observable<Delivery> {
    // Each profile emission starts a delivery stream keyed by the profile id, the requested home
    // id and the profile's selected home id. flatMap merges every such inner stream into the
    // result.
    return homeDataHandler.userStore.observeProfile(true)
      .subscribeOn(Schedulers.io())
      .filter { it.isPresent }
      .map { it.get() }
      .flatMap { profile ->
        homeDataHandler.deliveryRepository.observeDelivery(profile.id, homeId, profile.selectedHomeId)
      }
  }
}
