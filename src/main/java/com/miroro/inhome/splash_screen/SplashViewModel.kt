/*
 * Holds the splash screen's dependencies and result type, and logs the user out. Once the user
 * store's logout Completable completes, it clears the lock store.
 */
package com.miroro.inhome.splash_screen

import app.core.MiscUtils
import app.inhome.ui.BaseViewModel
import app.prefs.UserLockPreferences
import app.ui2.PageRouter
import androidx.lifecycle.viewModelScope
import com.miroro.inhome.data.AppEnvironmentPrefManager
import com.miroro.inhome.data.models.UserProfile
import inhome.environment.EnvironmentSettings
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.launch
import push.notifications.BrazePushPreferences

class SplashViewModel(
    val pageRouter: PageRouter,
    val brazePrefs: BrazePushPreferences,
    val userPrefs: UserLockPreferences,
    val splashDataHandler: SplashDataHandler,
    val environmentSettings: EnvironmentSettings,
    val environmentPrefManager: AppEnvironmentPrefManager,
) : BaseViewModel() {

    companion object {
        /** logOut's completion step (DisposeAction's kind 5). */
        @JvmStatic
        fun onDisposed(viewModel: SplashViewModel) {
            // The clear runs in viewModelScope, so the Completable does not wait for it, and the
            // clear is cancelled along with the view model.
            viewModel.viewModelScope.launch { viewModel.splashDataHandler.lockStore.clearAll() }
        }

        @JvmField
        val trackedQueryParameters = MiscUtils.listOfElements("utm_source", "utm_medium", "utm_campaign")
    }

    /**
     * These are the outcomes startSession reports on success; only Authenticated carries a
     * profile.
     */
    sealed class SplashResult {
        object Unauthenticated : SplashResult()
        class Authenticated(val profile: UserProfile) : SplashResult()
    }

    /**
     * doOnComplete runs only on success, so a failed logout leaves the lock store untouched.
     */
    fun logOut(): Completable = splashDataHandler.userStore.logOut().doOnComplete { onDisposed(this) }
}
