/*
 * Asks the lock service, on the IO dispatcher, for the accounts tied to the signed-in user's id
 * and selected home id. A successful response becomes a Boolean telling whether any accounts came
 * back, and an error result is returned unchanged.
 */
package com.miroro.inhome.onboarding

import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.level.api.LevelAccountResponse
import app.config3.Environment2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.level.LevelLockService
import app.prefs.Result2

class OnBoardingInstallationLevelViewModel(
    private val userStore: UserStore,
    private val levelLockService: LevelLockService,
    val appEnv: Environment2
) : BaseViewModel() {

    suspend fun checkIfAccountsExist(): Result2<Boolean> {
        val user = userStore.getUserProfile()

        return when (val result = withContext(Dispatchers.IO) {
            levelLockService.fetchUserAccountsV2(
                user.id, user.selectedHomeId
            )
        }) {
            is Result2.Error -> result
            is Result2.Success2<LevelAccountResponse> -> {
                // An empty accounts list gives Success2(false), not an error, so callers must
                // check the Boolean as well as the result type.
                Result2.Success2(result.item.accounts.isNotEmpty())
            }
        }
    }
}
