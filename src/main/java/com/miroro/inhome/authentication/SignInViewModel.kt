/*
 * Backs the sign-in activity. fetchUserProfile first ensures a session and then reads the profile,
 * returning the outcome as a Result instead of throwing. The view model also keeps a mutable log
 * tag, which starts as SignInActivity's simple name, and forwards screen tracking to the analytics
 * tracker.
 */
package com.miroro.inhome.authentication

import analytics.AnalyticsTracker
import app.inhome.SessionPrefs
import com.miroro.inhome.data.AppEnvironmentPrefManager
import com.miroro.inhome.data.models.UserProfile
import result.Result
import util.ensureSession
import app.inhome.ui.BaseViewModel

class SignInViewModel(
    private val authPrefManager: SessionPrefs,
    val analyticsTracker: AnalyticsTracker,
    val userStore: UserStore,
    val environmentPrefManager: AppEnvironmentPrefManager
) : BaseViewModel() {

    suspend fun fetchUserProfile(): Result<UserProfile> {
        // The session is ensured before the profile is read; a missing session or a failed read
        // comes back as Error.
        return try {
            ensureSession(authPrefManager)
            val profile = userStore.observeProfile()
            Result.Success(profile)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
    /**
     * Starts as the activity's class name until setLogTag replaces it.
     */
    private var tag: String = SignInActivity::class.java.simpleName
    val logTag: String get() = tag

    fun setLogTag(tag: String) {
        this.tag = tag
    }

    /**
     * Delegates directly to the tracker and returns whatever the tracker returns.
     */
    fun trackScreen(name: String) = analyticsTracker.trackScreen(name)
}
