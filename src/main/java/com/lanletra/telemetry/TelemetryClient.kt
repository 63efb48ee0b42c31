package com.lanletra.telemetry

import telemetry.EventListener

/** Holds the tracker and gives the app its event entry point. */
class TelemetryClient internal constructor(internal val tracker: AnalyticsTracker) {
    val analyticsApi: EventListener = TrackerEventListener(tracker)
}
