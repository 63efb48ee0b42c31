/*
 * Decides at splash time whether the user goes on signed in, signed out, or to an error.
 * startSession asks the user store for the current profile and maps each answer to a SplashResult,
 * sending analytics along the way. Errors, whether returned as a Failure or thrown, pass through
 * isTransientError: transient ones fall back to letUserContinueIfUserProfileExistsLocally, and the
 * others become an Error.
 */
package com.miroro.inhome.splash_screen

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import app.prefs.Result2 as App2Result
import com.miroro.inhome.authentication.UserMissingException
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.isValidSession
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.splash_screen.SplashViewModel.SplashResult
import data.state.Resource
import java.io.IOException
import retrofit2.HttpException

class SplashDataHandler(
    val userStore: UserStore,
    val analytics: AnalyticsTracker2,
    val lockStore: LockStore,
) {
    // I/O failures and any HTTP error other than 401 (unauthorized) are treated as transient.
    fun isTransientError(e: Throwable): Boolean = when (e) {
        is IOException -> true
        is HttpException -> e.code() != 401
        else -> false
    }

    /**
     * Logs the error as permissible and reports Authenticated with the result of observeProfile,
     * so a transient failure such as an HTTP 503 does not stop the user.
     */
    suspend fun letUserContinueIfUserProfileExistsLocally(e: Throwable): App2Result<SplashResult> {
        analytics.track(AnalyticsEvent.ActionEvent.ErrorPermissibleActionEvent(e.message))
        return App2Result.Success(SplashResult.Authenticated(userStore.observeProfile()))
    }

    /**
     * is_member is "yes" when the profile has any home. set_up is then the selected home's
     * installation state, or the text "null" when no home is selected.
     */
    fun trackUserProfile(profile: UserProfile) {
        val traits = mutableMapOf<String, String>()

        traits["ID"] = profile.id

        if (profile.homes.isNotEmpty()) {
            traits["is_member"] = "yes"
            traits["set_up"] = "${profile.selectedHome()?.installationState}"
        } else {
            traits["is_member"] = "no"
        }

        analytics.identify(profile.id, traits)
    }

    /**
     * True only when the lock fetch is Empty; any other resource gives false.
     */
    suspend fun needsHomeAccess() = lockStore.fetchCurrentStoreLock() is Resource.Empty

    suspend fun startSession(): App2Result<SplashResult> { return try {
        when (val result = userStore.getCurrent(Unit)) {
            Resource.Empty -> App2Result.Success(SplashResult.Unauthenticated)

            is Resource.Success -> {
                // Tracking and identifying happen before the session check, so a profile with an
                // invalid session is still reported.
                analytics.track(AnalyticsEvent.ActionEvent.RetrieveSucceedActionEvent(result.value.id))
                trackUserProfile(result.value)
                App2Result.Success(if (result.value.isValidSession()) SplashResult.Authenticated(result.value) else SplashResult.Unauthenticated)
            }

            is Resource.Failure -> {
                // This returns from startSession at once. For example, an HTTP 401 ends as an
                // Error with no RetrieveFailActionEvent, unlike the thrown case below.
                if (!isTransientError(result.error)) return App2Result.Error(result.error)
                letUserContinueIfUserProfileExistsLocally(result.error)
            }

            // The store answers only with the three cases above; any other state counts as no
            // profile.
            else -> App2Result.Success(SplashResult.Unauthenticated)

        }
    } catch (t: Throwable) {
        // Exceptions thrown by the store get the same transient test, except a missing user, which
        // means signed out rather than an error.
        when (t) {
            is UserMissingException -> {
                analytics.track(AnalyticsEvent.ActionEvent.RetrieveFailActionEvent(t.message))
                App2Result.Success(SplashResult.Unauthenticated)
            }

            else -> if (!isTransientError(t)) {
                analytics.track(AnalyticsEvent.ActionEvent.RetrieveFailActionEvent(t.message))
                App2Result.Error(t)
            } else letUserContinueIfUserProfileExistsLocally(t)
        }
    } }

}
