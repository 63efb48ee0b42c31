/*
 * Asks the level lock service, on the IO dispatcher, whether the current user has any accounts in
 * their selected home, and returns the answer as a Result.
 */
package com.miroro.inhome.onboarding

import analytics.AnalyticsTracker
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.lock_service.api.LockService
import com.miroro.inhome.lock_service.store.LockStore
import app.prefs.Result2 as Result
import app.config3.Environment2 as Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.level.LevelLockService
import app.inhome.ui.BaseViewModel

class LevelCompletionViewModel(
    private val userStore: UserStore,
    lockStore: LockStore,
    private val lockService: LockService,
    private val levelLockService: LevelLockService,
    val appEnv: Environment,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {

    /**
     * This is a suspend function, so it must be called from a coroutine; only the fetch runs on
     * Dispatchers.IO.
     */
    suspend fun checkIfAccountsExist(): Result<Boolean> {
        // The profile is read on the caller's dispatcher, before the switch, and supplies both the
        // user id and the selected home id.
        val userProfile = userStore.getUserProfile()
        // Errors are passed through unchanged; success is reduced to "has any account".
        return when (
            val result = withContext(Dispatchers.IO) {
                // For example, two accounts give Success(true) and an empty list gives
                // Success(false).
                levelLockService.fetchUserAccountsV2(
                    userProfile.id,
                    userProfile.selectedHomeId
                )
            }
        ) {
            is Result.Error -> result
            is Result.Success -> Result.Success(result.item.accounts.isNotEmpty())
        }
    }
}
