package com.miroro.inhome.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.heapanalytics.android.internal.q_2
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
import mc.d_2
import app.delivery.util.x_2
import w9.f1_2
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.ScreenView
import app.config3.Environment

class ImplAnalyticsClient(
    context: Context,
    config: Environment
) : AnalyticsTracker {
    @SuppressLint("MissingPermission")
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val screenLogger = d_2.a()
    private var userId: String? = null
    private val context: Context = context
    private var config: Environment = config
    private var enabled = false
    private val scope =
        CoroutineScope(Job() + Dispatchers.Main)

    override fun trackScreenView(screen: ScreenView) {
        screenLogger.b("Viewed : ${screen.name} screen")
    }

    override fun identifyUser(userID: String, properties: Map<String, String>) {
        userId = userID
        val measurement = firebaseAnalytics.a
        measurement.c.execute(f1_2(measurement, userID, 0))
        val userMetadata = screenLogger.a.g.d
        val sanitizedId = rc.b_2.b(userID, 1024)
        // The user id is only persisted when it changed
        val changed = synchronized(userMetadata.f) {
            if (sanitizedId == userMetadata.f.reference) {
                false
            } else {
                userMetadata.f.set(sanitizedId, true)
                true
            }
        }
        if (changed) {
            userMetadata.b.b(rc.h(userMetadata, 0))
        }
        try {
            try {
                q_2.c(properties)
            } catch (e: IllegalArgumentException) {
                throw e
            } catch (e: Exception) {
                // Other failures while adding user properties are ignored
            }
            try {
                q_2.d(userID)
            } catch (death: ThreadDeath) {
                throw death
            } catch (e: Throwable) {
                lf.d_2.a(e)
            }
        } catch (exception: Exception) {
            fu.a_2.c.d(exception)
        }
    }

    override fun setEnabled(enabledParam: Boolean) {
        enabled = enabledParam
    }

    override fun clearUser() {
        userId = null
        val measurement = firebaseAnalytics.a
        measurement.c.execute(f1_2(measurement, null, 0))
    }

    override fun trackScreen(name: String) {
        screenLogger.b("Viewed : $name screen")
    }

    override fun trackAction(action: AnalyticsEvent) {
        val heapEventName = action.eventName()
        val heapAttributes = action.eventAttributes().toMutableMap().apply {
            userId?.let { put("userId", it) }
        }
        try {
            q_2.f(heapEventName, heapAttributes)
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            lf.d_2.a(e)
        }
        val firebaseBundle = Bundle()
        action.eventAttributes().toMutableMap().apply {
            userId?.let { put("userId", it) }
        }.forEach {
            firebaseBundle.putString(it.key, it.value)
        }
        firebaseAnalytics.a.b(
            null,
            action.eventName().replace(" ", "_"),
            firebaseBundle,
            false,
            true,
            null
        )
        sendToTelemetry(action)
    }
    override fun logDebugEvent(event: AnalyticsEvent.ActionEvent.NetworkRequestActionEvent) {
        sendToTelemetry(event)
        val pulseTrace = StringBuilder()
        event.properties.forEach {
            pulseTrace.append(it.key + ":" + it.value)
        }
        fu.a_2.c.a(pulseTrace.toString())
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    private fun sendToTelemetry(event: AnalyticsEvent) {
        val category = x_2.a0(event.category())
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
        if (event !is AnalyticsEvent.ActionEvent.NetworkRequestActionEvent) debugActionTracking(event)
    }

    private fun debugActionTracking(action: AnalyticsEvent) {
        scope.launch {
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
                val pulseTrace = if (action.eventAttributes().entries.isNotEmpty()) x_2.a0(action.category()) + template + "\n" + action.eventAttributes().entries else x_2.a0(action.category()) + template
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        pulseTrace,
                        Toast.LENGTH_SHORT
                    ).show()
                    fu.a_2.c.a(
                        """pulse: $pulseTrace actionname: ${action.actionName()}"""
                    )
                }
            }
        }
    }
}
