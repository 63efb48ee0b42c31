/*
 * Turns a ZalveRen SDK callback into a resumed coroutine: an instance is passed where a
 * (ZalveRenResult<*>) -> Unit is expected, and it resumes its continuation with a pairing status.
 */
package com.miroro.inhome.level.pairing

import co.evmeto.sdk.ZalveRenResult
import com.miroro.inhome.level.pairing.PairLevelAccountViewModel.PairLevelAccountError
import com.miroro.inhome.level.pairing.PairLevelAccountViewModel.PairLevelAccountStatus
import kotlinx.coroutines.CancellableContinuation
import logging.Logger2
import kotlin.coroutines.resume

internal class CreateCustomerAccountCallback(
    private val continuation: CancellableContinuation<PairLevelAccountStatus>
) : (ZalveRenResult<*>) -> Unit {

    /**
     * Each branch resumes the continuation once, so the callback must fire only once per instance.
     * Success ignores the result value, and both failure and cancellation become
     * CreateCustomerAccountFailed.
     */
    override fun invoke(result: ZalveRenResult<*>) {
        when (result) {
            is ZalveRenResult.Succeeded -> {
                Logger2.tag("level_pair").log("successfully created customer account")
                continuation.resume(
                    PairLevelAccountStatus.CustomerAccountCreated
                )
            }

            is ZalveRenResult.Failed -> {
                Logger2.tag("level_pair").logError(result.error)
                continuation.resume(
                    PairLevelAccountStatus.EncounteredError(
                        PairLevelAccountError.CreateCustomerAccountFailed(result.error)
                    )
                )
            }

            // Canceled carries no error, so a Throwable is built here to give both the log entry
            // and CreateCustomerAccountFailed a cause.
            ZalveRenResult.Canceled -> Throwable("Cancelled customer account creation").also {
                Logger2.tag("level_pair").logError(it)
                continuation.resume(
                    PairLevelAccountStatus.EncounteredError(
                        PairLevelAccountError.CreateCustomerAccountFailed(it)
                    )
                )
            }
        }
    }
}
