/*
 * Contract for looking up a string by key, with an overridable default argument.
 */
package app.prefs

interface StringPreferences {

    fun getString(key: String, default: String? = ""): String?

}
