package analytics

/**
 * The app's analytics tracker. An implementation supplies the track/identify calls; the short
 * names the screens use (track, recordActionEvent, trackEvent, trackClick, trackScreen, identify,
 * reset, log) lead to them.
 */
interface AnalyticsTracker {
    fun trackAction(action: AnalyticsEvent)
    fun trackScreenView(screen: ScreenView)
    fun trackScreen(name: String)
    fun identifyUser(userID: String, properties: Map<String, String>)
    fun clearUser()
    fun setEnabled(enabledParam: Boolean)
    fun isEnabled(): Boolean
    fun logDebugEvent(event: AnalyticsEvent.ActionEvent.NetworkRequestActionEvent)

    fun track(event: AnalyticsEvent) = trackAction(event)
    fun trackClick(screen: String, label: String) = trackAction(AnalyticsEvent.ClickEvent.ButtonClickEvent(screen, label))
    fun recordActionEvent(event: AnalyticsEvent) = trackAction(event)
    fun trackEvent(event: AnalyticsEvent) = trackAction(event)
    fun trackScreen(screen: ScreenView) = trackScreenView(screen)
    fun identify(userID: String, properties: Map<String, String>) = identifyUser(userID, properties)
    fun reset() = clearUser()
    fun log(event: AnalyticsEvent.ActionEvent.NetworkRequestActionEvent) = logDebugEvent(event)
}
