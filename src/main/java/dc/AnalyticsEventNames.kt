package dc

import analytics.AnalyticsEvent

/** An event's name as the analytics services record it. */
fun AnalyticsEvent.eventName(): String = when (this) {
    is AnalyticsEvent.ScreenEvent -> name
    is AnalyticsEvent.ModalEvent -> name
    is AnalyticsEvent.ActionEvent -> name
}

/** The properties an event carries, whichever family it belongs to. */
fun AnalyticsEvent.eventAttributes(): Map<String, String> = when (this) {
    is AnalyticsEvent.ScreenEvent -> properties
    is AnalyticsEvent.ModalEvent -> properties
    is AnalyticsEvent.ActionEvent -> properties2
}

/** The area an event belongs to: its namespace, or its name when it has none. */
fun AnalyticsEvent.category(): String = when (this) {
    is AnalyticsEvent.ScreenEvent -> namespace3?.value ?: name
    is AnalyticsEvent.ModalEvent -> namespace?.value ?: name
    is AnalyticsEvent.ActionEvent -> namespace2?.value ?: name
}

/** What happened: an action event's phase, or the screen or modal name. */
fun AnalyticsEvent.actionName(): String = when (this) {
    is AnalyticsEvent.ScreenEvent -> name
    is AnalyticsEvent.ModalEvent -> name
    is AnalyticsEvent.ActionEvent -> action
}
