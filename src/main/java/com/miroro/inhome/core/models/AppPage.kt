/*
 * Lists app destinations as a sealed, parcelable hierarchy that pairs each URL with a flag for
 * whether the page needs authentication. Several objects share the home URL and differ only by
 * type and flag, so callers must tell them apart by subtype and not by URL.
 */
package com.miroro.inhome.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AppPage(
  val url: String,
  val requiresAuth: Boolean = false
) : Parcelable {

  @Parcelize
  object HomePage : AppPage("app.example/home")

  @Parcelize
  object Splash : AppPage("app.example/splash")

  @Parcelize
  object LockPage : AppPage("app.example/home", true)

  @Parcelize
  object MembershipReactivationPage : AppPage("app.example/home")

  @Parcelize
  object InstallationScheduler : AppPage("app.example/scheduling")

  @Parcelize
  object SettingsPage : AppPage("app.example/settings")

  @Parcelize
  object PastDeliveriesPage : AppPage("app.example/home", true)

  @Parcelize
  object UpcomingDeliveriesPage : AppPage("app.example/home", true)

  /**
   * The id is inserted into the path, so an orderId of "42" gives "app.example/orders/42".
   */
  @Parcelize
  class OrderDetails(
    val orderId: String
  ) : AppPage("app.example/orders/$orderId")

  @Parcelize
  class DeliveryDetails(
    val deliveryId: String
  ) : AppPage("app.example/deliveries/$deliveryId")

  @Parcelize
  object EligibleDevicesPage : AppPage("app.example/home", true)
}
