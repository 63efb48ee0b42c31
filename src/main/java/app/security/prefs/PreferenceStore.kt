/*
 * Key-value store contract for strings and booleans, plus clearing every entry.
 */
package app.security.prefs

interface PreferenceStore {
    fun getString(key: String): String?
    fun putString(key: String, value: String?)
    fun getBoolean(key: String): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun clear()
}
