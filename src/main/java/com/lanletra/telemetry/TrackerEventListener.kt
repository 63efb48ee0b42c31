/*
 * Turns each event builder into a stored event on the tracker's scope. It draws the next sequence
 * ID, stamps a timestamp unless the caller reserved that key, and adds the sequence ID as ssNu. It
 * then serializes the payload and saves it with the session ID, the session start, a first-event
 * flag and the batch size. Finally it triggers batch scheduling.
 */
package com.lanletra.telemetry

import android.util.Log
import kotlinx.coroutines.launch
import app.telemetry.AnalyticsEventBuilder
import telemetry.EventListener

internal class TrackerEventListener(private val tracker: AnalyticsTracker) : EventListener {

    override fun onEvent(builder: AnalyticsEventBuilder) {
        val sendImmediately = false
        tracker.scope.launch {
            if (sendImmediately && TelemetryLogger.level >= TelemetryLogger.LogLevel.ERROR) {
                Log.e("AnalyticsTracker", "Immediate data sending needs to be implemented.")
            }
            // A sequence ID of 1 marks the session's first event; that flag is passed to addEvent
            // below.
            val sessionNumber = tracker.config.sessionManager.nextSequenceId()
            val timestamp = System.currentTimeMillis()
            builder.ensureBegun()
            // If the caller listed "timestamp" among requiredKeys, the tracker's timestamp is not
            // written.
            if (builder.requiredKeys.contains("timestamp")) {
                if (TelemetryLogger.level >= TelemetryLogger.LogLevel.ERROR) {
                    Log.e(
                        "AnalyticsEvent",
                        "key: timestamp is reserved, this entry will be ignored"
                    )
                }
            } else {
                builder.payload["timestamp"] = timestamp
            }

            builder.ensureBegun()
            builder.resource["ssNu"] = sessionNumber
            val eventObject = builder.toJsonObject(builder.payload)

            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.INFO)
                Log.i("AnalyticsTracker", "New analytics event received: $eventObject")
            tracker.eventDao.addEvent(
                eventObject,
                tracker.config.sessionManager.sessionId.value!!,
                tracker.config.sessionManager.sessionStart,
                sessionNumber == 1,
                tracker.config.flushConfig.batchSize
            )
            // Every stored event starts a new scheduler lookup.
            tracker.scheduleBatchSender()
        }
    }
}
