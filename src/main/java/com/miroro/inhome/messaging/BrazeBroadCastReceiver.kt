/*
 * Handles Braze (Appboy) push broadcasts whose actions are prefixed with the app's package name.
 * Received and deleted pushes are only logged. An opened push reads its "extra" bundle and routes
 * by pf_event_type. Lock, delivery and membership pushes open deep-link screens, launch_browser
 * opens the push's URL, and any other type uses Appboy's default routing. Every type except
 * launch_browser is also tracked as a push screen event.
 */
package com.miroro.inhome.messaging

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import core.ClientUser
import app.di2.DaggerBaseReceiver
import com.appboy.push.AppboyNotificationUtils
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.data.models.DeliveryDestination
import javax.inject.Inject
import logging.Logger
import push.parseDeliveryPush
import push.parseLockPush
import deeplink.toDeepLinkIntent

class BrazeBroadCastReceiver : DaggerBaseReceiver() {
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val appContext = context.applicationContext
        val apPackageName = appContext.packageName
        val action = intent.action
        // Each action is matched against a string built from the package name, so an action from
        // another package matches none of the branches.
        if (action == apPackageName + ".intent.APPBOY_PUSH_RECEIVED") {
            Logger.v("push_notification received")
        } else if (action == apPackageName + ".intent.APPBOY_NOTIFICATION_OPENED") {
            // If the push has no extra bundle, opening it does nothing.
            val extras = intent.getBundleExtra("extra")
            if (extras != null) {
                when (extras?.getString("pf_event_type")) {
                    "lock" -> {
                        analyticsTracker.track(AnalyticsEvent.ScreenEvent.PushNotificationScreenEvent("lock"))
                        // If parsing fails, the event is already tracked but no screen opens.
                        val lockPush = parseLockPush(extras)
                        lockPush?.let {
                            "deeplink.example/splash".toDeepLinkIntent(context = context).apply {
                                putExtra("splash_arg_page", AppPage.LockPage)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(this)
                            }
                        }
                    }
                    "delivery" -> {
                        analyticsTracker.track(AnalyticsEvent.ScreenEvent.PushNotificationScreenEvent("delivery"))
                        val deliveryPush = parseDeliveryPush(extras)
                        deliveryPush?.let {
                            // Open up our screen

                            val destinationPage: AppPage? =
                                when (deliveryPush.destination) {
                                    DeliveryDestination.ActiveDeliveries -> AppPage.UpcomingDeliveriesPage
                                    DeliveryDestination.CompletedDeliveries -> AppPage.PastDeliveriesPage
                                    DeliveryDestination.DeliveryDetail -> {
                                        // A detail push without an id falls back to past
                                        // deliveries.
                                        if (deliveryPush.deliveryId != null) {
                                            AppPage.DeliveryDetails(deliveryPush.deliveryId!!)
                                        } else {
                                            AppPage.PastDeliveriesPage
                                        }
                                    }
                                    DeliveryDestination.Settings -> AppPage.SettingsPage
                                    // An Unknown destination puts a null page extra on the splash
                                    // intent.
                                    DeliveryDestination.Unknown -> null
                                }

                            "deeplink.example/splash".toDeepLinkIntent(context = context).apply splash@{
                                putExtra("splash_arg_page", destinationPage)
                                // The check uses the destination, not the id, so a detail push
                                // without an id still builds this stack.
                                if (deliveryPush.destination is DeliveryDestination.DeliveryDetail) {
                                    // This ordering diving the back nav to go back to the appropriate page
                                    "deeplink.example/home".toDeepLinkIntent(context = context).apply {
                                        // Home is added first and splash second, so back from
                                        // splash returns to home. CLEAR_TASK on the root intent
                                        // drops whatever task was there before.
                                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        TaskStackBuilder.create(context)
                                            .addNextIntent(this)
                                            .addNextIntent(this@splash).startActivities()
                                    }
                                } else {
                                    // Every other destination clears the task and opens splash
                                    // alone.
                                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    context.startActivity(this)
                                }
                            }
                        }
                    }
                    "membership" -> {
                        analyticsTracker.track(AnalyticsEvent.ScreenEvent.PushNotificationScreenEvent("membership"))
                        "deeplink.example/home".toDeepLinkIntent(context = context).apply {
                            // Unlike the delivery branch, this branch sets only NEW_TASK, so an
                            // existing task is not cleared.
                            putExtra("home_arg_page", AppPage.MembershipReactivationPage)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(this)
                        }
                    }
                    "launch_browser" -> {
                        // Launch a web browser - the url is in the push notification
                        val url = extras?.getString("pf_url_destination")
                        // Resolve the Intent of the push notification
                        val browserIntent = url?.let { ClientUser.resolveIntent(context, it).intent }
                        // If the URL is missing or no intent is resolved, the push falls back to
                        // Appboy's default routing.
                        browserIntent?.let {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, it, null)
                        } ?: run {
                            AppboyNotificationUtils.routeUserWithNotificationOpenedIntent(
                                context,
                                intent
                            )
                        }
                    }
                    else -> {
                        // Unrecognised and missing event types are all tracked under "all".
                        analyticsTracker.track(AnalyticsEvent.ScreenEvent.PushNotificationScreenEvent("all"))
                        AppboyNotificationUtils.routeUserWithNotificationOpenedIntent(
                            context,
                            intent
                        )
                    }
                }
            }
        } else if (action == apPackageName + ".intent.APPBOY_PUSH_DELETED") {
            Logger.v("push_notification deleted")
        }
    }
}
