/*
 * Sends analytics calls to Firebase Analytics, Crashlytics, Heap and a Telemetry client.
 * identifyUser stores the user id, which later events carry as a "userId" attribute or a "cid"
 * global attribute, so events before identifyUser or after clearUser have no id. trackAction sends
 * each event to Heap, then Firebase, then Telemetry, while logDebugEvent sends only to Telemetry.
 * Outside Production, and while enabled, non-network events are also shown as a toast.
 */
package com.miroro.inhome.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.heapanalytics.android.Heap
import com.heapanalytics.android.internal.HeapBailer
import com.lanletra.telemetry.Telemetry
import dc.actionName
import dc.category
import dc.eventAttributes
import dc.eventName
import app.telemetry.EventDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import analytics.ScreenView
import app.config3.Environment2 as Environment
import timber.log.Timber

class ImplAnalyticsClient(
    context: Context,
    config: Environment
) : AnalyticsTracker2 {
    @SuppressLint("MissingPermission")
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val screenLogger = FirebaseCrashlytics.getInstance()
    /**
     * Set by identifyUser and cleared by clearUser; while null, no userId attribute is added and
     * cid is given null.
     */
    private var userId: String? = null
    private val context: Context = context
    private var config: Environment = config
    /**
     * Starts false, so debug toasts stay off until setEnabled(true).
     */
    private var enabled = false
    private val scope =
        CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Only writes a Crashlytics log line; no Firebase, Heap or Telemetry event is sent for a
     * screen view.
     */
    override fun trackScreenView(screen: ScreenView) {
        screenLogger.log("Viewed : ${screen.name} screen")
    }

    /**
     * The id is stored and set on Firebase and Crashlytics before Heap is touched, so a Heap
     * failure leaves those set.
     */
    override fun identifyUser(userID: String, properties: Map<String, String>) {
        userId = userID
        firebaseAnalytics.setUserId(userID)
        screenLogger.setUserId(userID)
        try {
            // An IllegalArgumentException from adding properties is rethrown to the outer catch,
            // which logs it and skips Heap.identify; other exceptions are dropped and identify
            // still runs.
            try {
                Heap.addUserProperties(properties)
            } catch (e: IllegalArgumentException) {
                throw e
            } catch (e: Exception) {
                // Other failures while adding user properties are ignored
            }
            try {
                // ThreadDeath is rethrown and escapes, because the outer catch handles only
                // Exception; any other Throwable is handed to HeapBailer.
                Heap.identify(userID)
            } catch (death: ThreadDeath) {
                throw death
            } catch (e: Throwable) {
                HeapBailer.bail(e)
            }
        } catch (exception: Exception) {
            Timber.d(exception)
        }
    }

    override fun setEnabled(enabledParam: Boolean) {
        enabled = enabledParam
    }

    /**
     * Only Firebase's user id is cleared here; Crashlytics and Heap are not called.
     */
    override fun clearUser() {
        userId = null
        firebaseAnalytics.setUserId(null)
    }

    override fun trackScreen(name: String) {
        screenLogger.log("Viewed : $name screen")
    }

    override fun trackAction(action: AnalyticsEvent) {
        val heapEventName = action.eventName()
        // Copies the attributes and adds userId when known, e.g. {item=x} becomes {item=x,
        // userId=42} after identifyUser("42").
        val heapAttributes = action.eventAttributes().toMutableMap().apply {
            userId?.let { put("userId", it) }
        }
        // IllegalArgumentException and ThreadDeath propagate out of trackAction, skipping Firebase
        // and Telemetry; other Throwables go to HeapBailer and tracking continues.
        try {
            Heap.track(heapEventName, heapAttributes)
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            HeapBailer.bail(e)
        }
        val firebaseBundle = Bundle()
        action.eventAttributes().toMutableMap().apply {
            userId?.let { put("userId", it) }
        }.forEach {
            firebaseBundle.putString(it.key, it.value)
        }
        // Spaces in the event name are replaced for Firebase, e.g. "Add To Cart" is logged as
        // "Add_To_Cart".
        firebaseAnalytics.logEvent(
            action.eventName().replace(" ", "_"),
            firebaseBundle
        )
        // Throws TelemetryNotInitializedException if Telemetry is not initialized, after Heap and
        // Firebase have already received the event.
        sendToTelemetry(action)
    }
    override fun logDebugEvent(event: AnalyticsEvent.ActionEvent.NetworkRequestActionEvent) {
        sendToTelemetry(event)
        // Pairs are appended with no separator, e.g. {a=1, b=2} gives "a:1b:2".
        val pulseTrace = StringBuilder()
        event.properties2.forEach {
            pulseTrace.append(it.key + ":" + it.value)
        }
        Timber.d(pulseTrace.toString())
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Every branch sends the same attributes, cid and tpid, and differs only in the action name:
     * ScreenEvent uses "ON_TAP", ModalEvent "SCREEN_VIEW", and other events their own actionName.
     */
    private fun sendToTelemetry(event: AnalyticsEvent) {
        val category = event.category()
        val action = event.actionName()
        if (event is AnalyticsEvent.ScreenEvent) {
            if (!Telemetry.isInitialized) {
                throw Telemetry.TelemetryNotInitializedException()
            }
            val analyticsApi = Telemetry.analyticsApi
            val detail = EventDetail()
            detail.event(category, "ON_TAP")
            detail.attributes(event.eventAttributes())
            detail.globalAttribute("cid", userId)
            detail.build()
            detail.params.put("tpid", "Android")
            analyticsApi.track(detail)
            debugActionTracking(event)
            return
        }
        if (event is AnalyticsEvent.ModalEvent) {
            if (!Telemetry.isInitialized) {
                throw Telemetry.TelemetryNotInitializedException()
            }
            val analyticsApi = Telemetry.analyticsApi
            val detail = EventDetail()
            detail.event(category, "SCREEN_VIEW")
            detail.attributes(event.eventAttributes())
            detail.globalAttribute("cid", userId)
            detail.build()
            detail.params.put("tpid", "Android")
            analyticsApi.track(detail)
            debugActionTracking(event)
            return
        }
        if (!Telemetry.isInitialized) {
            throw Telemetry.TelemetryNotInitializedException()
        }
        val analyticsApi = Telemetry.analyticsApi
        val detail = EventDetail()
        detail.event(category, action)
        detail.attributes(event.eventAttributes())
        detail.globalAttribute("cid", userId)
        detail.build()
        detail.params.put("tpid", "Android")
        analyticsApi.track(detail)
        // Network request events skip the toast; logDebugEvent writes their properties to Timber
        // itself.
        if (event !is AnalyticsEvent.ActionEvent.NetworkRequestActionEvent) debugActionTracking(event)
    }

    private fun debugActionTracking(action: AnalyticsEvent) {
        scope.launch {
            // Checked when the coroutine runs, not when the event was tracked.
            if (config !is Environment.Production && enabled) {
                val template = when (action) {
                    is AnalyticsEvent.ScreenEvent -> {
                        """|ON_TAP"""
                    }

                    is AnalyticsEvent.ModalEvent -> {
                        """|SCREEN_VIEW"""
                    }

                    else -> """|${action.actionName()}"""
                }
                // E.g. category "cart" with action "add" and no attributes gives "cart|add"; with
                // attributes, a newline and the entry set follow.
                val pulseTrace = if (action.eventAttributes().entries.isNotEmpty()) action.category() + template + "\n" + action.eventAttributes().entries else action.category() + template
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        pulseTrace,
                        Toast.LENGTH_SHORT
                    ).show()
                    Timber.d(
                        """pulse: $pulseTrace actionname: ${action.actionName()}"""
                    )
                }
            }
        }
    }
}
