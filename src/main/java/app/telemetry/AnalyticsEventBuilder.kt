/*
 * Collects one analytics event as a nested map and converts maps and lists into org.json objects.
 * The payload map holds the event name and the attributes and resource maps, so later puts into
 * those maps show up through payload. begin() must run exactly once before putAttribute or
 * putAttributes, which otherwise throw IllegalAccessException; a second begin() also throws.
 */
package app.telemetry

import android.util.Log
import com.lanletra.telemetry.TelemetryLogger
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class AnalyticsEventBuilder {

    internal val payload: MutableMap<String, Any?> = mutableMapOf()
    private val attributes: MutableMap<String, Any?> = mutableMapOf()
    internal val resource: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Holds the single key "name", the payload entry that begin() writes.
     */
    internal val requiredKeys: List<String> = listOf("name")
    /**
     * Set by begin() and never reset, so each builder describes one event.
     */
    private var begun = false

    init {
        // The map objects themselves are stored, so entries added to them after init are still
        // reached through payload.
        payload["attributes"] = attributes
        payload["resource"] = resource
    }

    fun putAttribute(key: String, value: Any?): AnalyticsEventBuilder {
        ensureBegun()
        attributes[key] = value
        return this
    }

    fun putAttributes(args: Map<String, Any?>): AnalyticsEventBuilder {
        ensureBegun()
        attributes.putAll(args)
        return this
    }

    @Throws(IllegalAccessException::class)
    fun begin(eventCategory: String, eventName: String): AnalyticsEventBuilder {
        if (begun) throw IllegalAccessException("The event has already began, should not begin more than once.")
        begun = true
        // The category gets its first character uppercased, then a pipe, then the event name
        // uppercased with spaces turned into underscores. For example "login" and "tap button"
        // give "Login|TAP_BUTTON"; spaces in the category are kept.
        payload["name"] = eventCategory.replaceFirstChar { if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString() } + "|" + eventName.uppercase(Locale.getDefault())
            .replace(" ", "_")
        return this
    }

    /**
     * Converts a list element by element and recurses into nested maps and lists. Null elements
     * are skipped, so the array can be shorter than the list, and any other type is wrapped in an
     * object keyed by its simple class name.
     */
    @Throws(JSONException::class)
    private fun toJsonArray(array: List<Any?>): JSONArray {
        val jsonArray = JSONArray()
        for (value in array) {
            if (value != null) {
                when (value) {
                    is String,
                    is Boolean,
                    is Char,
                    is Float,
                    is Long,
                    is Double,
                    is Int,
                    is JSONObject,
                    is JSONArray -> jsonArray.put(value)
                    is Map<*, *> -> jsonArray.put(toJsonObject(value as Map<String, Any?>))
                    is List<*> -> jsonArray.put(toJsonArray(value as List<Any?>))
                    else ->
                        // wrap the element in json object
                        jsonArray.put(JSONObject().apply { put(value::class.java.simpleName, value) })
                }
            }
        }
        return jsonArray
    }

    /**
     * Applies the same per-type rules as toJsonArray, except that null values are passed to put as
     * they are and entries with non-String keys are skipped.
     */
    fun toJsonObject(data: Map<String, Any?>): JSONObject {
        val jsonObject = JSONObject()
        for (entry in data) {
            val key1: Any? = entry.key
            // Keys are checked at run time because the recursive calls cast Map<*, *> without a
            // check, so non-String keys can reach this point.
            if (key1 is String) {
                val key = key1
                val value = entry.value
                when (value) {
                    null -> jsonObject.put(
                        key, value
                    )
                    is String,
                    is Boolean,
                    is Long,
                    is Char,
                    is Float,
                    is Double,
                    is Int,
                    is JSONObject,
                    is JSONArray -> jsonObject.put(key, value)
                    is Map<*, *> -> jsonObject.put(key, toJsonObject(value as Map<String, Any?>))
                    is List<*> -> jsonObject.put(key, toJsonArray(value as List<Any?>))
                    else ->
                        // wrap the value object in json object
                        jsonObject.put(
                            key,
                            JSONObject().apply { put(value::class.java.simpleName, value) })
                }
            } else {
                val message = "Skipping Non-String key($entry) from the event data"
                // Logs only when TelemetryLogger.level compares at or above INFO.
                if (TelemetryLogger.level >= TelemetryLogger.LogLevel.INFO) {
                   Log.i("AnalyticsEvent", message)
                }
            }
        }
        return jsonObject
    }

    /**
     * Throws IllegalAccessException until begin() has set begun.
     */
    internal fun ensureBegun() {
        if (!begun) throw IllegalAccessException("Need to call begin() first before adding other attributes")
    }
}
