/*
 * Defines the status and error values of an account-pairing flow, plus two suspending steps.
 * createCustomerAccount turns the callback-based addAccount call on levelManager into a suspending
 * call that returns a PairLevelAccountStatus. saveDeviceType reads the user profile and the lock
 * from lockStore, then asks the lock service to record a device type for that user and lock. It
 * logs any failure instead of throwing.
 */
package com.miroro.inhome.level.pairing

import analytics.AnalyticsTracker2
import android.content.res.Resources
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.fullName
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import kotlinx.coroutines.suspendCancellableCoroutine
import app.level.LevelLockService
import app.zalveren.ZalveRenBridge
import logging.Logger2
import data.state.Resource
import app.prefs.Result2
import app.inhome.ui.BaseViewModel
import app.inhome.ui.DeviceSelectionContext
import result.Result
import java.util.UUID

class PairLevelAccountViewModel(
    val levelManager: ZalveRenBridge,
    val levelLockService: LevelLockService,
    val userStore: UserStore,
    val analyticsTracker: AnalyticsTracker2,
    val resources: Resources,
    private val lockStore: LockStore,
    val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {

    /**
     * Each status carries a numeric code. The steps of a successful pairing rise from 10 to 60,
     * and PairingCompleted is 100. AccountAlreadyExists and EncounteredError both use 0, so code
     * alone cannot tell those two apart.
     */
    sealed class PairLevelAccountStatus(message: String, val code: Int) {
        object CustomerAccountCreated :
            PairLevelAccountStatus("Customer account created", 10)

        object CustomerInvitationAccepted :
            PairLevelAccountStatus("Customer invitation accepted", 20)

        /**
         * Apart from EncounteredError, this is the only status that carries data: the id of the
         * service account just created.
         */
        class ServiceAccountCreated(val serviceAccountId: UUID) :
            PairLevelAccountStatus("Service account created", 30)

        object ServiceAccountLoginCompleted :
            PairLevelAccountStatus("Service account log-in completed", 40)

        object ServiceInvitationAccepted :
            PairLevelAccountStatus("Service invitation accepted", 50)

        object LevelAccountsSharedToServer :
            PairLevelAccountStatus("Level accounts shared to server", 60)

        object AccountAlreadyExists : PairLevelAccountStatus("Account already exits", 0)

        /**
         * The wrapped error is nullable, so a handler must allow for an error status that has no
         * error detail.
         */
        class EncounteredError(val encounteredError: PairLevelAccountError?) :
            PairLevelAccountStatus("Encountered error", 0)

        object PairingCompleted :
            PairLevelAccountStatus("Account pairing completed successfully", 100)
    }

    /**
     * Only ServiceAccountLoginFailed accepts a null cause. Every other subclass requires one.
     */
    sealed class PairLevelAccountError(val error: Throwable?) {
        class CreateServiceAccountFailed(error: Throwable) : PairLevelAccountError(error)
        class PairingFailed(error: Throwable) : PairLevelAccountError(error)
        class AcceptServiceInvitationFailed(error: Throwable) : PairLevelAccountError(error)
        class SyncAccountsFailed(error: Throwable) : PairLevelAccountError(error)
        class CreateCustomerAccountFailed(error: Throwable) : PairLevelAccountError(error)
        class CreateLockFailed(error: Throwable) : PairLevelAccountError(error)
        class ServiceAccountLoginFailed(error: Throwable?) : PairLevelAccountError(error)
        class AcceptCustomerInvitationFailed(error: Throwable) : PairLevelAccountError(error)
    }

    /**
     * Returns whatever status CreateCustomerAccountCallback resumes the continuation with. The log
     * line names only the user id, never the recovery key.
     */
    suspend fun createCustomerAccount(
        customerUserId: UUID,
        customerInvitationToken: String,
        profile: UserProfile,
        recoveryKey: String
    ): PairLevelAccountStatus {
        // Suspends until the continuation passed to CreateCustomerAccountCallback in the addAccount
        // callback is resumed. The caller's coroutine can be cancelled while it waits.
        return suspendCancellableCoroutine<PairLevelAccountStatus> { continuation ->

            Logger2.tag("level_pair").log("Using recovery key for user $customerUserId")

            // Each result from addAccount gets a new CreateCustomerAccountCallback bound to the
            // same continuation, and that callback decides the status this function returns.
            levelManager.addAccount(
                customerUserId,
                customerInvitationToken,
                profile.fullName,
                recoveryKey
            ) { result ->
                CreateCustomerAccountCallback(continuation)(result)
            }
        }
    }

    /**
     * Returns nothing, so callers cannot tell whether the update happened; every failure path only
     * logs.
     */
    suspend fun saveDeviceType(deviceType: String) {
        val profile = userStore.getUserProfile()
        // apply makes the fetched Resource the receiver, so the when below matches on it, and
        // value and error refer to its fields.
        lockStore.getFresh(Unit).apply {
            when (this) {
                is Resource.Success -> {
                    // Only a successful lock fetch reaches the service, which gets the profile id
                    // and the lock id as a string. An update error is logged, and a success needs
                    // no further work.
                    when (val result = lockStore.lockService.updateDeviceType(
                        profile.id,
                        value.id.toString(),
                        deviceType
                    )) {
                        is Result.Error -> {
                            Logger2.error(result.error)
                        }
                        is Result.Success -> {
                        }
                    }
                }
                // When no lock is available, a LockMissingException is created only so the case
                // gets logged.
                Resource.Empty -> {
                    Logger2.error(LockMissingException())
                }
                is Resource.Failure -> {
                    Logger2.error(error)
                }
            }
        }
    }
}
