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
    private val analyticsTracker: AnalyticsTracker,
    private val userStore: UserStore,
    private val environmentPrefManager: AppEnvironmentPrefManager
) : BaseViewModel() {

    suspend fun getUserProfile(): Result<UserProfile> {
        // The session is ensured before the profile is read. Any exception from either call
        // propagates instead of becoming a failed Result.
        ensureSession(authPrefManager)
        val profile = userStore.observeProfile()
        return Result.Success(profile)
    }
    /**
     * Defaults to the sign-in activity's simple class name until setLogTag replaces it.
     */
    private var logTag: String = SignInActivity::class.java.simpleName

    fun setLogTag(tag: String) {
        logTag = tag
    }
}
