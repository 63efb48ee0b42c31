/*
 * Resolves the current user profile, preferring an in-memory copy and falling back to the DAO.
 * When none is found, getUserProfile logs a logout analytics event, optionally clears stored
 * profiles and the session and broadcasts a logout intent, then throws UserMissingException.
 */
package com.miroro.inhome.authentication

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import android.content.Intent
import app.inhome.SessionDependencies
import app.delivery.dao.UserProfileDao
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.miroro.inhome.data.models.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserProfileSessionManager(
    private val sessionActions: SessionDependencies,
    private val eventLogger: AnalyticsTracker2,
    private val profileDao: UserProfileDao
) {
    /**
     * Within this class only setUserProfile assigns it; a profile read from the DAO is not cached,
     * so later calls read the DAO again.
     */
    @JvmField internal var cachedProfile: UserProfile? = null

    fun setUserProfile(profile: UserProfile) {
        cachedProfile = profile
    }

    suspend fun fetchUser(): UserProfile? {
        cachedProfile?.let {
            return it
        }
        return try {
            profileDao.getProfile()
        } catch (e: Exception) {
            // DAO errors are logged and treated like a missing profile.
            Timber.d(e)
            null
        }
    }

    suspend fun getUserProfile(clearSession: Boolean): UserProfile {
        val profile = fetchUser()
        if (profile != null) return profile
        eventLogger.track(AnalyticsEvent.ActionEvent.AppLogoutActionEvent("User Profile is null"))
        if (clearSession) {
            sessionActions.tracker.track(AnalyticsEvent.ActionEvent.ClearUserCredentialsLogoutActionEvent)
            withContext(Dispatchers.IO) {
                sessionActions.userSource.clearProfiles()
                sessionActions.sessionStore.clearSession()
                LocalBroadcastManager.getInstance(sessionActions.context)
                    .sendBroadcast(Intent("com.miroro.inhome.logout"))
            }
        }
        // Thrown whether or not clearSession was set.
        throw UserMissingException()
    }
}
