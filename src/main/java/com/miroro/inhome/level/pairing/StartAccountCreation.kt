/*
 * Runs on-device pairing as a cold flow of statuses, in this order: register the lock with the
 * server, create the customer account, accept the customer invitation, create the service account,
 * fetch a JWT, log the service account in, accept the service invitation, share the account ids
 * with the server and save the device type. Each ZalveRen step wraps a callback in
 * suspendCancellableCoroutine and emits the status it resumes with, then returns from the flow
 * unless that status is the expected success, so PairingCompleted is emitted only when every step
 * succeeds. levelManager is reset after service account creation, on a token fetch error, and
 * before sharing. Exceptions thrown along the way become a PairingFailed error through the catch
 * operator.
 */
package com.miroro.inhome.level.pairing

import analytics.AnalyticsEvent
import co.evmeto.sdk.ZalveRen
import co.evmeto.sdk.ZalveRenResult
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.level.pairing.PairLevelAccountViewModel.PairLevelAccountError
import com.miroro.inhome.level.pairing.PairLevelAccountViewModel.PairLevelAccountStatus
import devices.getMacAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import app.prefs.Result2
import java.util.UUID
import kotlin.coroutines.resume

internal fun startAccountCreation(
    helper: PairLevelAccountViewModel,
    profile: UserProfile,
    customerUserId: UUID,
    customerInvitationToken: String,
    recoveryKey: String,
    serviceInvitationToken: String,
): Flow<PairLevelAccountStatus> = flow {
    run {
        // The selected entry device's MAC address identifies the lock to the server. With orEmpty,
        // a missing address is still sent rather than stopping the flow.
        val lockId = helper.deviceSelectionContext.selectedEntryDevice.getMacAddress().orEmpty()
        val lockResponse = withContext(Dispatchers.IO) {
            helper.levelLockService.createLevelLock(profile.id, lockId, profile.selectedHomeId)
        }
        // Only an Error stops here. The Success payload is not read, and no status is emitted for
        // a created lock.
        if (lockResponse is Result2.Error) {
            emit(
                PairLevelAccountStatus.EncounteredError(
                    PairLevelAccountError.CreateLockFailed(lockResponse.error)
                )
            )
            return@flow
        }

        // createCustomerAccount returns a single status, which is emitted whatever it is. takeIf
        // maps anything other than CustomerAccountCreated to null, and the elvis then returns from
        // the flow, so that returned status is the last one the collector sees.
        helper.createCustomerAccount(
            customerUserId = customerUserId,
            customerInvitationToken = customerInvitationToken,
            profile = profile,
            recoveryKey = recoveryKey,
        ).also {
            emit(it)
        }.takeIf { it is PairLevelAccountStatus.CustomerAccountCreated }
            ?: return@flow

        // requestCode is called with the customer invitation token. suspendCancellableCoroutine
        // suspends the flow until the callback resumes it with CustomerInvitationAccepted or an
        // AcceptCustomerInvitationFailed error.
        suspendCancellableCoroutine<PairLevelAccountStatus> { continuation ->
            helper.levelManager.requestCode(customerInvitationToken) {
                when (it) {
                    is ZalveRenResult.Succeeded -> {
                        Logger2.tag("level_pair")
                            .log("successfully accepted customer invitation")
                        continuation.resume(PairLevelAccountStatus.CustomerInvitationAccepted)
                    }

                    is ZalveRenResult.Failed -> {
                        Logger2.tag("level_pair").logError(it.error)
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.AcceptCustomerInvitationFailed(it.error)
                            )
                        )
                    }

                    // Canceled has no error of its own, so a Throwable is created to serve as the
                    // cause. The same pattern recurs in the later steps.
                    ZalveRenResult.Canceled -> Throwable("customer account invitation process canceled")
                        .also { error ->
                            Logger2.tag("level_pair").logError(error)
                            continuation.resume(
                                PairLevelAccountStatus.EncounteredError(
                                    PairLevelAccountError.AcceptCustomerInvitationFailed(error)
                                )
                            )
                        }
                }
            }
        }.also {
            emit(it)
        }.takeIf { it is PairLevelAccountStatus.CustomerInvitationAccepted }
            ?: return@flow

        // Create service account on device
        val serviceAccountUserId = UUID.randomUUID()
        // A new random UUID names the service account user and is later used for the session login
        // and sent to the server. The service account id itself comes from the Succeeded value of
        // createUserId.
        val serviceAccountStatus = suspendCancellableCoroutine<PairLevelAccountStatus> { continuation ->
            helper.levelManager.createUserId(
                serviceAccountUserId,
                serviceInvitationToken,
            ) {
                when (it) {
                    is ZalveRenResult.Succeeded -> {
                        continuation.resume(
                            PairLevelAccountStatus.ServiceAccountCreated(
                                it.value
                            )
                        )
                    }

                    is ZalveRenResult.Failed -> {
                        Logger2.logError(it.error)
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.CreateServiceAccountFailed(it.error)
                            )
                        )
                    }

                    ZalveRenResult.Canceled -> Throwable("service account creation canceled").also { error ->
                        Logger2.tag("level_pair").logError(error)
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.CreateServiceAccountFailed(error)
                            )
                        )
                    }
                }
            }
        }.also { emit(it) }
        // Any status other than ServiceAccountCreated has already been emitted and ends the flow
        // here. The smart cast from this check lets the next line read serviceAccountId.
        if (serviceAccountStatus !is PairLevelAccountStatus.ServiceAccountCreated) return@flow
        val serviceAccountId = serviceAccountStatus.serviceAccountId

        // The device type is read before levelManager.reset() and kept until the end, where it is
        // saved only if every later step succeeds.
        val deviceManufacturer = getLevelDeviceType(helper)
        helper.levelManager.reset()

        // On error, levelManager is reset again, and the original error is replaced by a generic
        // Throwable inside ServiceAccountLoginFailed. On success, the token starts the service
        // account session below.
        val jwtTokenResponse = helper.levelLockService.fetchJwtToken(profile.id, profile.selectedHomeId)
        val serviceAccountToken = when (jwtTokenResponse) {
            is Result2.Error -> {
                Logger2.logError(jwtTokenResponse.error)
                helper.levelManager.reset()
                emit(
                    PairLevelAccountStatus.EncounteredError(
                        PairLevelAccountError.ServiceAccountLoginFailed(
                            Throwable("Could not fetch service account token")
                        )
                    )
                )
                return@flow
            }

            is Result2.Success -> jwtTokenResponse.item.token
        }

        // Service Account Login
        helper.analyticsTracker.track(
            event = AnalyticsEvent.ActionEvent.ValidateAndCompleteStartActionEvent()
        )
        // startSession takes the fetched token together with the service account user id and id.
        // Each outcome also reports its own analytics event, and the failure event falls back to a
        // fixed text when the error has no message.
        suspendCancellableCoroutine<PairLevelAccountStatus> { continuation ->
            helper.levelManager.startSession(serviceAccountToken, serviceAccountUserId, serviceAccountId) {
                when (it) {
                    is ZalveRenResult.Succeeded -> {
                        // The success analytics event is tracked inside the same callback, after
                        // the continuation has been resumed.
                        continuation.resume(PairLevelAccountStatus.ServiceAccountLoginCompleted)
                        helper.analyticsTracker.track(
                            event = AnalyticsEvent.ActionEvent.ValidateAndCompleteSuccessActionEvent()
                        )
                    }

                    is ZalveRenResult.Failed -> {
                        Logger2.tag("level_pair").logError(it.error)
                        helper.analyticsTracker.track(
                            event = AnalyticsEvent.ActionEvent.ValidateAndCompleteFailActionEvent(
                                error = it.error.message ?: "Error Signing into service account",
                            )
                        )
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.ServiceAccountLoginFailed(it.error)
                            )
                        )
                    }

                    // Cancellation reports a LevelErrorActionEvent in the PAIR_LEVEL_ACCOUNT
                    // namespace instead of the ValidateAndCompleteFail event used on failure.
                    ZalveRenResult.Canceled -> Throwable("Cancelled service account login").also { error ->
                        Logger2.tag("level_pair").logError(error)
                        helper.analyticsTracker.track(
                            event = AnalyticsEvent.ActionEvent.LevelErrorActionEvent(
                                description = "Cancelled service account login",
                                namespace = NamespaceContext.PAIR_LEVEL_ACCOUNT.instance,
                            )
                        )
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.ServiceAccountLoginFailed(error)
                            )
                        )
                    }
                }
            }
        }.also { emit(it) }.takeIf { it is PairLevelAccountStatus.ServiceAccountLoginCompleted }
            ?: return@flow

        // verifyCode is given the service invitation token. Like requestCode for the customer
        // token, it resumes with an accepted status or an AcceptServiceInvitationFailed error.
        suspendCancellableCoroutine<PairLevelAccountStatus> { continuation ->
            helper.levelManager.verifyCode(serviceInvitationToken) {
                when (it) {
                    is ZalveRenResult.Succeeded -> {
                        Logger2.tag("level_pair")
                            .log("Service account invitation accepted")
                        continuation.resume(PairLevelAccountStatus.ServiceInvitationAccepted)
                    }

                    is ZalveRenResult.Failed -> {
                        Logger2.tag("level_pair").logError(it.error)
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.AcceptServiceInvitationFailed(it.error)
                            )
                        )
                    }

                    ZalveRenResult.Canceled -> Throwable("Cancelled service account accept").also { error ->
                        Logger2.tag("level_pair").logError(error)
                        continuation.resume(
                            PairLevelAccountStatus.EncounteredError(
                                PairLevelAccountError.AcceptServiceInvitationFailed(error)
                            )
                        )
                    }
                }
            }
        }.also { emit(it) }.takeIf { it is PairLevelAccountStatus.ServiceInvitationAccepted }
            ?: return@flow

        // levelManager is reset before the ids are shared, so the server call runs after every SDK
        // step has finished.
        helper.levelManager.reset()
        withContext(Dispatchers.IO) {
            // runCatching turns any exception thrown inside the block into a failed Result, so
            // storeResponse is a failure only when the block throws.
            val storeResponse = runCatching {
                Logger2.tag("level_pair")
                    .log("Sending level account information to server")
                helper.levelLockService.shareAccount(
                    profile.id,
                    profile.selectedHomeId,
                    customerUserId.toString().uppercase(),
                    serviceAccountId.toString().uppercase(),
                    serviceAccountUserId.toString(),
                    recoveryKey,
                )
                Logger2.tag("level_pair").log("accounts shared to server")
            }
            // A failure tracks AccountLinkFail analytics and yields SyncAccountsFailed.
            // checkNotNull cannot throw here, because a failed Result always holds its exception.
            // The chosen status is the result of withContext, which is emitted below.
            if (storeResponse.isFailure) {
                helper.analyticsTracker.track(
                    event = AnalyticsEvent.ActionEvent.AccountLinkFailActionEvent()
                )
                PairLevelAccountStatus.EncounteredError(
                    PairLevelAccountError.SyncAccountsFailed(
                        checkNotNull(storeResponse.exceptionOrNull())
                    )
                )
            } else {
                PairLevelAccountStatus.LevelAccountsSharedToServer
            }
        }.also { emit(it) }
            .takeIf { it is PairLevelAccountStatus.LevelAccountsSharedToServer }
            ?: return@flow

        // The device type is saved only after the server has the accounts, right before
        // PairingCompleted, which createAndLinkLevelAccounts uses to track the link success event.
        helper.saveDeviceType(deviceType = deviceManufacturer)
        emit(PairLevelAccountStatus.PairingCompleted)
    }
}.catch { e ->
    run {
        // Any exception thrown upstream, for example by createLevelLock or createCustomerAccount,
        // is emitted as a PairingFailed error instead of reaching the collector.
        emit(
            PairLevelAccountStatus.EncounteredError(
                PairLevelAccountError.PairingFailed(e)
            )
        )
    }
}

/**
 * Display name of the connected Level device, or "Unknown" when
 * [ZalveRen.getDevice] does not report it.
 */
private suspend fun getLevelDeviceType(helper: PairLevelAccountViewModel): String {
    // This value is returned unless the getDevice callback reports a device.
    var deviceType = "Unknown"
    // getDevice is queried only when ZalveRen reports a login. Otherwise, or when the callback
    // does not report Succeeded, the result is Unknown. On success, the product id's display name
    // resource is turned into a string through helper.resources.
    if (ZalveRen.isLoggedIn()) {
        deviceType = suspendCancellableCoroutine { continuation ->
            ZalveRen.getDevice {
                if (it is ZalveRenResult.Succeeded) {
                    continuation.resume(
                        helper.resources.getString(
                            it.value.productId.displayNameRes
                        )
                    )
                } else {
                    continuation.resume("Unknown")
                }
            }
        }
    }
    return deviceType
}
