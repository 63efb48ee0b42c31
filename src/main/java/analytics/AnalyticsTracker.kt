package analytics

/**
 * The app's event tracker, as its callers use it: events, screens and the identified user.
 */
interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
    fun trackScreen(screen: String) {}
    fun identify(userId: String, properties: Map<String, String>) {}
    fun reset() {}
}
