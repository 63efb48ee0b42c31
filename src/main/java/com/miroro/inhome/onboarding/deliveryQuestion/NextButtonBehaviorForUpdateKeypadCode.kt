package com.miroro.inhome.onboarding.deliveryQuestion

import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.common.runDelayedMillis
import result.Result as UpdateResult

/**
 * On Success the screen goes back, and on Error it stays and shows the error. The loading overlay is
 * hidden in both cases unless there was no activity at the start.
 */
suspend fun nextButtonBehaviorForUpdateKeypadCode(fragment: DeviceSetupFragment) {
    // Show the loading overlay
    val startTime = fragment.activity?.showTimedLoading("")

    // Update Code
    val result = fragment.viewModel.run { keypadDelegate.updateKeypadCode(answer) }

    // Handle the result
    when (result) {
        is UpdateResult.Success -> fragment.navigateBack()
        is UpdateResult.Error -> fragment.showError(result.error)
    }

    // Hide the loading overlay
    startTime?.let { fragment.activity?.runDelayedMillis(it) }
}
