/*
 * Adds boolean reads to the string lookup contract, each taking a required default.
 */
package app.prefs

interface TypedPreferences: StringPreferences {
    
    fun getBoolean(key: String, default: Boolean): Boolean

}
