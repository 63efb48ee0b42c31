/*
 * Encrypted preference store for the session. Its getters read the keys that SessionManager
 * writes, and each returns null before a credential is saved or after the store is cleared.
 */
package app.inhome

import android.content.Context
import app.config3.Environment2
import app.prefs.SecurePreferences

class SessionPrefs(context: Context, filesStoreName: String, key: String, val profileStore: Environment2) : SecurePreferences(context, key, filesStoreName) {

    fun getUserId() : String? {
        return getString("user_id", null)
    }

    fun getUserSpid() : String? {
        return getString("user_spid", null)
    }
}
