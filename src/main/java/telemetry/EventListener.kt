package telemetry

import app.telemetry.AnalyticsEventBuilder

/** Receives each analytics event built by the app; track is the name the app's client calls. */
interface EventListener {
    fun onEvent(builder: AnalyticsEventBuilder)

    fun track(builder: AnalyticsEventBuilder) = onEvent(builder)
}
