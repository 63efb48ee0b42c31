/*
 * Checks whether the user's selected home has a lock device or an upgrade, signing the SDK session
 * in first when the bridge is not initialized. logIn fetches the accounts for the selected home,
 * picks the customer account, fetches a recovery token and passes both to the bridge's
 * updateSession. hasADevice and userUpgraded run that login only when isInitialized is false, then
 * query the device or eligibility. Callback SDK calls are wrapped in suspendCancellableCoroutine
 * so callers just suspend.
 */
package com.miroro.inhome.lock.contracts.controller

import app.zalveren.ZalveRenBridge
import app.prefs.Result2 as Result
import co.evmeto.sdk.ZalveRen
import co.evmeto.sdk.ZalveRenResult
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.LevelAccount
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.extensions.isBeforeDIYRelease
import com.miroro.inhome.level.api.LevelAccountResponse
import logging.Logger
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import app.level.LevelLockService

class LevelLockDelegate(
    private val levelLockManager: ZalveRenBridge,
    private val userStore: UserStore,
    private val levelLockService: LevelLockService
) {
    /**
     * Turns the SDK callback into a Boolean: true only for Succeeded, false for any other result
     * or a synchronous throw.
     */
    private suspend fun getDevice(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            try {
                ZalveRen.getDevice { device ->
                    when (device) {
                        is ZalveRenResult.Succeeded -> continuation.resume(true)
                        else -> continuation.resume(false)
                    }
                }
            } catch (ex: Exception) {
                Logger.d(ex)
                continuation.resume(false)
            }
        }
    }

    private suspend fun getCustomerAccount(
        accountResponse: LevelAccountResponse,
        userProfile: UserProfile
    ): Result<Boolean> {
        // Only the first Customer account is used; with none, an Error is returned before any
        // token request.
        val account = accountResponse.accounts.find { it.type is LevelAccount.LevelAccountType.Customer }
            ?: return Result.Error(IllegalStateException("Missing customer account!"))

        val tokenResponse = levelLockService.fetchRecoveryToken(userProfile.id, userProfile.selectedHomeId)

        // A failed token request gives Success(false), not an error, so callers treat it as not
        // signed in.
        if (!tokenResponse.isSuccessful) {
            return Result.Success(false)
        }

        // Log User In
        val uuid = UUID.randomUUID().toString()
        // UUID.fromString throws IllegalArgumentException if the account id is not in UUID form.
        val levelAccountUuid = UUID.fromString(account.accountId)
        val recoveryToken = tokenResponse.body()?.recoveryToken!!
        // Suspends until updateSession calls back; Canceled and Failed both become the same sign
        // in failed error.
        val signInResponse = suspendCancellableCoroutine<Result<Unit>> { continuation ->
            levelLockManager.updateSession(
                levelAccountUuid,
                uuid,
                recoveryToken
            ) { zalveRenResult ->
                when (zalveRenResult) {
                    is ZalveRenResult.Succeeded -> {
                        continuation.resume(Result.Success(Unit))
                    }
                    ZalveRenResult.Canceled,
                    is ZalveRenResult.Failed -> continuation.resume(
                        Result.Error(IllegalStateException("sign in failed"))
                    )
                }
            }
        }
        // A completed sign-in becomes Success(true), and the error is passed on unchanged.
        return when(signInResponse) {
            is Result.Error -> Result.Error(signInResponse.error)
            is Result.Success -> Result.Success(true)
        }
    }

    suspend fun hasADevice(): Boolean {
        return withContext(Dispatchers.Main) {
            if(levelLockManager.isInitialized()) {
                getDevice()
            } else {
                // Every login outcome gives false except Success(true), which goes on to the
                // device lookup.
                when (val logInResponse = logIn()) {
                    is Result.Success -> {
                        when (logInResponse.item) {
                            true -> getDevice()
                            else -> false
                        }
                    }
                    is Result.Error -> false
                }
            }
        }
    }

    suspend fun isUpgradeAvailable(): Boolean {
        val userProfile = userStore.getUserProfile()
        val selectedHome = userProfile.selectedHome()
        // With no selected home the safe call passes null, so isBeforeDIYRelease decides that
        // case.
        return selectedHome?.installationCompleteDate.isBeforeDIYRelease()
    }

    suspend fun logIn(): Result<Boolean> {
        val userProfile = userStore.getUserProfile()
        // Requires a selected home: with none, !! throws NullPointerException before any request.
        val homeId = userProfile.selectedHome()?.id!!
        val accountsResponse = levelLockService.fetchUserAccountsV2(userProfile.id, homeId)

        return when (accountsResponse) {
            is Result.Error -> accountsResponse
            is Result.Success -> getCustomerAccount(accountsResponse.item, userProfile)
        }
    }

    suspend fun userUpgraded(): Result<Boolean> {
        // When not initialized, only a login returning Success(true) reaches checkEligibility;
        // false gives Success(false), and an error is logged and returned.
        return if(levelLockManager.isInitialized()) {
            levelLockManager.checkEligibility()
        } else {
            when (val logInResponse = logIn()) {
                is Result.Success -> {
                    when (logInResponse.item) {
                        true -> levelLockManager.checkEligibility()
                        else -> Result.Success(false)
                    }
                }
                is Result.Error -> {
                    Logger.d(logInResponse.error)
                    Result.Error(logInResponse.error)
                }
            }
        }
    }

}
