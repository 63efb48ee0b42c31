/*
 * saveCredential stores a credential's ids and remember flag in the session store and identifies
 * the user to analytics by cid. clearSession empties the session store, the analytics identity,
 * the remembered-user store and the config cache.
 */
package app.inhome

import analytics.AnalyticsTracker
import app.prefs.AppConfigPreferences
import app.prefs.UserPreferences
import com.miroro.inhome.authentication.WalmartCredential

class SessionManager(
    val sessionPrefs: SessionPrefs,
    val analyticsTracker: AnalyticsTracker,
    val rememberStore: UserPreferences,
    val cacheStore: AppConfigPreferences
) {
    fun saveCredential(credential: WalmartCredential) {
        // These are the keys that SessionPrefs reads back in getUserId and getUserSpid.
        sessionPrefs.store.putString("user_id", credential.cid)
        sessionPrefs.store.putString("user_spid", credential.spid)
        sessionPrefs.store.putBoolean("remember_me", credential.rememberMe)
        analyticsTracker.identify(credential.cid, emptyMap())
    }

    fun clearSession() {
        sessionPrefs.store.clear()
        analyticsTracker.reset()
        // The remembered-user store and the config cache are cleared together with the session.
        rememberStore.store.clear()
        cacheStore.clear()
    }
}
