package app.telemetry

/**
 * An event as the app's analytics client describes it: a category and action, its attributes, and
 * global attributes reported with it.
 */
class EventDetail : AnalyticsEventBuilder() {
    val params: MutableMap<String, Any?>
        get() = payload

    fun event(category: String, action: String): EventDetail = apply { begin(category, action) }

    fun attributes(attributes: Map<String, Any?>): EventDetail = apply { putAttributes(attributes) }

    fun globalAttribute(key: String, value: Any?): EventDetail = apply {
        ensureBegun()
        resource[key] = value
    }

    fun build(): EventDetail = apply { ensureBegun() }
}
