package com.miroro.inhome.onboarding.deliveryQuestion

import com.miroro.inhome.core.models.common.showTimedLoading as startActivityTracker
import com.miroro.inhome.core.models.common.runDelayedMillis as stopActivityTracker
import result.Result as UpdateResult

/**
 * On Success the screen goes back, and on Error it stays and shows the error. The tracker is
 * stopped in both cases unless there was no activity at the start.
 */
suspend fun nextButtonBehaviorForUpdateKeypadCode(fragment: DeviceSetupFragment) {
    // Start an activity Tracker
    val startTime = fragment.activity?.startActivityTracker("")

    // Update Code
    val result = fragment.viewModel.run { keypadDelegate.updateKeypadCode(answer) }

    // Handle the result
    when (result) {
        is UpdateResult.Success -> fragment.navigateBack()
        is UpdateResult.Error -> fragment.showError(result.error)
    }

    // Stop activity Tracker
    startTime?.let { fragment.activity?.stopActivityTracker(it) }
}
