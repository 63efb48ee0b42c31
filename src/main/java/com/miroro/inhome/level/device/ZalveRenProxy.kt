/*
 * Adapts the ZalveRen SDK to the ZalveRenBridge interface, mostly by forwarding each argument and
 * the caller's callback straight to one SDK call, so results arrive whenever the SDK invokes that
 * callback. isInitialized reports the SDK's logged-in state, startSession logs in to a service
 * account and reset logs out. checkEligibility is the exception: it suspends the calling coroutine
 * until the SDK's upgrade-status callback fires and maps the outcome to Result2.
 */
package com.miroro.inhome.level.device

import co.evmeto.sdk.ZalveRen
import co.evmeto.sdk.ZalveRenAuthMethod
import co.evmeto.sdk.ZalveRenRecoveryKey
import co.evmeto.sdk.ZalveRenResult
import timber.log.Timber
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.zalveren.ZalveRenBridge
import app.prefs.Result2

class ZalveRenProxy: ZalveRenBridge {

    /**
     * Reads the SDK's login state on each call rather than caching it, so it turns false after
     * reset.
     */
    override fun isInitialized(): Boolean = ZalveRen.isLoggedIn()

    override fun startSession(
        jwtToken: String,
        userId: UUID,
        serviceId: UUID,
        onComplete: (ZalveRenResult<Unit>) -> Unit
    ) = ZalveRen.loginToServiceAccount(jwtToken, userId, serviceId, onComplete)

    override fun updateSession(
        userId: UUID,
        newPassword: String,
        recoveryKey: String,
        onComplete: (ZalveRenResult<Unit>) -> Unit
    ) {
        Timber.d("Updating level password.")
        // The same recovery key is passed twice: once as the key to store and once, wrapped again,
        // as the method that authorizes the change.
        ZalveRen.updatePassword(
            userId,
            newPassword,
            ZalveRenRecoveryKey(recoveryKey),
            ZalveRenAuthMethod.RecoveryKey(ZalveRenRecoveryKey(recoveryKey)),
            onComplete
        )
    }

    override fun reset() = ZalveRen.logout()

    /**
     * The account name sent to the SDK is always the fixed string shown, whatever the caller
     * supplies.
     */
    override fun createUserId(
        serviceAccountId: UUID,
        invitationToken: String,
        onComplete: (ZalveRenResult<UUID>) -> Unit
    ) = ZalveRen.createServiceAccount(serviceAccountId, name = "Example Associate", onComplete)


    override fun addAccount(
        userId: UUID,
        invitationToken: String,
        name: String,
        recoveryKey: String,
        onComplete: (ZalveRenResult<Unit>) -> Unit,
    ) = ZalveRen.createAccount(
        userId,
        UUID.randomUUID().toString(),
        ZalveRenRecoveryKey(recoveryKey),
        name,
        true,
        onComplete,
    )


    /**
     * Makes the same SDK call with the same token as verifyCode, so the two methods behave
     * identically.
     */
    override fun requestCode(
        invitationToken: String,
        callback: (ZalveRenResult<Unit>) -> Unit,
    ) = ZalveRen.shareAccept(invitationToken, callback)

    override fun verifyCode(
        invitationToken: String,
        callback: (ZalveRenResult<Unit>) -> Unit,
    ) = ZalveRen.shareAccept(invitationToken, callback)

    /**
     * Cancelling the coroutine does not stop the SDK request; the callback still fires but its
     * resume is ignored.
     */
    override suspend fun checkEligibility(): Result2<Boolean> =
        suspendCancellableCoroutine { continuation ->
            ZalveRen.getPartnerAccountUpgradeStatus { result ->
                when (result) {
                    is ZalveRenResult.Succeeded -> {
                        continuation.resume(Result2.Success2(result.value))
                    }
                    is ZalveRenResult.Failed, ZalveRenResult.Canceled -> {
                        continuation.resume(Result2.Error(Throwable("Fetch failed or canceled!")))
                    }
                }
            }
        }
}
