/*
 * Adapts a ZalveRen result to LevelUpgradeViewModel.UpgradeResult and resumes the waiting
 * coroutine with it. Success becomes a Redirect to the returned Uri. Failure and cancellation both
 * become Failure, with cancellation carrying a plain canceled Throwable.
 */
package com.miroro.inhome.level.upgrade

import android.net.Uri
import co.evmeto.sdk.ZalveRenResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UpgradeResultCallback(
    private val continuation: CancellableContinuation<LevelUpgradeViewModel.UpgradeResult>
) : (ZalveRenResult<*>) -> Unit {
    override fun invoke(result: ZalveRenResult<*>) {
        when (result) {
            is ZalveRenResult.Succeeded<*> -> {
                // Throws ClassCastException if the success value is not a Uri.
                continuation.resume(LevelUpgradeViewModel.UpgradeResult.Redirect(result.value as Uri))
            }
            is ZalveRenResult.Failed -> {
                continuation.resume(LevelUpgradeViewModel.UpgradeResult.Failure(result.error))
            }
            ZalveRenResult.Canceled -> {
                continuation.resume(LevelUpgradeViewModel.UpgradeResult.Failure(Throwable("canceled")))
            }
        }
    }
}
