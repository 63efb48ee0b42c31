package com.miroro.inhome.onboarding.deliveryQuestion

import com.miroro.inhome.core.models.common.showTimedLoading as startActivityTracker
import com.miroro.inhome.core.models.common.runDelayedMillis as stopActivityTracker
import result.Result as UpdateResult

/**
 * Same flow as the keypad code update. Success goes back and Error stays to show the error, with
 * tracking stopped after either result.
 */
suspend fun nextButtonBehaviorForUpdateKeypadLocation(fragment: DeviceSetupFragment) {
    // Start an activity Tracker
    val startTime = fragment.activity?.startActivityTracker("")

    // Update Location
    val result = fragment.viewModel.run { keypadDelegate.updateKeypadLocation(answer) }

    // Handle the result
    when (result) {
        is UpdateResult.Success -> fragment.navigateBack()
        is UpdateResult.Error -> fragment.showError(result.error)
    }

    // Stop activity Tracker
    startTime?.let { fragment.activity?.stopActivityTracker(it) }
}
