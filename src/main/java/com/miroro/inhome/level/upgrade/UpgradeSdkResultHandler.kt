package com.miroro.inhome.level.upgrade

import analytics.AnalyticsEvent
import co.evmeto.sdk.ZalveRenDevice
import co.evmeto.sdk.ZalveRenResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.threeten.bp.LocalDate

internal class UpgradeSdkResultHandler(
    private val viewModel: LevelUpgradeViewModel,
    private val continuation: CancellableContinuation<LevelUpgradeViewModel.UpgradeResult>
) : (ZalveRenResult<*>) -> Unit {
    override fun invoke(result: ZalveRenResult<*>) {
        // Tracked for every result, including failure and cancellation, with the local date as a
        // yyyy-MM-dd string.
        with(viewModel.analyticsTracker) {
            track(
                AnalyticsEvent.ActionEvent.LevelLockUpgradeStartActionEvent(
                    LocalDate.now().toString()
                )
            )
        }

        when (result) {
            is ZalveRenResult.Succeeded<*> -> {
                // The continuation is not resumed on this path. UpgradeResultCallback resumes it
                // once the partner account upgrade reports back. The cast throws if the value is
                // not a ZalveRenDevice.
                val device = result.value as ZalveRenDevice
                device.upgradePartnerAccount(UpgradeResultCallback(continuation))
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
