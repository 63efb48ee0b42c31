/*
 * Checks the server for the user's existing Level accounts in the selected home and runs
 * startAccountCreation only when there are none, passing its statuses on to the collector. A fetch
 * error or a non-empty account list ends the flow after one status. The AccountLinkSucceed
 * analytics event is tracked only when a relayed status is PairingCompleted.
 */
package com.miroro.inhome.level.pairing

import analytics.AnalyticsEvent
import co.evmeto.sdk.ZalveRen
import com.miroro.inhome.level.pairing.PairLevelAccountViewModel.PairLevelAccountError
import com.miroro.inhome.level.pairing.PairLevelAccountViewModel.PairLevelAccountStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import logging.Logger2
import app.prefs.Result2
import java.util.UUID

/**
 * Create Level Accounts on Level Device
 *
 * @param helper [PairLevelAccountViewModel] to perform pairing logic.
 * @param customerInvitationToken [String] customer invitation token.
 * @param serviceInvitationToken [String] service invitation token.
 *
 * @return [Flow] [PairLevelAccountStatus]
 */
internal fun createAndLinkLevelAccounts(
    helper: PairLevelAccountViewModel,
    customerInvitationToken: String,
    serviceInvitationToken: String,
): Flow<PairLevelAccountStatus> = flow {
    // Get user's Level Accounts
    val userProfile = helper.userStore.getUserProfile()
    // The fetch runs on the IO dispatcher, and the profile from userStore supplies both the user
    // id and the selected home id.
    when (val response = withContext(Dispatchers.IO) {
        helper.levelLockService.fetchUserAccountsV2(userProfile.id, userProfile.selectedHomeId)
    }) {
        is Result2.Error -> {
            // The error is logged and wrapped as PairingFailed. Returning right after emitting it
            // means no account creation is tried after a failed lookup.
            Logger2.tag("level_pair").logError(response.error)
            emit(
                PairLevelAccountStatus.EncounteredError(
                    PairLevelAccountError.PairingFailed(response.error)
                )
            )
            return@flow
        }

        is Result2.Success -> {
            // Even one existing account ends the flow with AccountAlreadyExists. Only an empty
            // list reaches creation, which gets a fresh random customerUserId and a newly
            // generated recovery key on every call.
            if (response.item.accounts.isNotEmpty()) {
                Logger2.tag("level_pair").log("Accounts already exist")
                emit(PairLevelAccountStatus.AccountAlreadyExists)
                return@flow
            }

            // Create and link Level Accounts
            startAccountCreation(
                helper = helper,
                profile = userProfile,
                customerUserId = UUID.randomUUID(),
                customerInvitationToken = customerInvitationToken,
                recoveryKey = ZalveRen.generateRecoveryKey().value,
                serviceInvitationToken = serviceInvitationToken,
            ).collect { status ->
                emit(status)
                // Only the completed pairing is a linked account.
                if (status is PairLevelAccountStatus.PairingCompleted) helper.analyticsTracker.track(
                    event = AnalyticsEvent.ActionEvent.AccountLinkSucceedActionEvent()
                )
            }
        }
    }
}
