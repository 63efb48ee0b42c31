/*
 * Serves string lookups from an EncryptedPreferenceStore built once per instance from the given
 * file name and master key.
 */
package app.prefs

import android.content.Context
import app.security.prefs.EncryptedPreferenceStore
import app.security.prefs.PreferenceStore

open class SecurePreferences(context: Context, fileName: String, masterKey: String) :
    StringPreferences {

    val store: PreferenceStore =
        EncryptedPreferenceStore(fileName, masterKey, context)

    override fun getString(key: String, default: String?) = store.getString(key)

}
