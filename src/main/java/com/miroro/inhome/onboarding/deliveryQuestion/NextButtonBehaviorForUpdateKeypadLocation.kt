/*
 * Saves the keypad location answer through the keypad delegate behind a timed loading overlay. On
 * Success it goes back; on Error it stays and shows the error.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.common.runDelayedMillis
import result.Result as UpdateResult

/**
 * Suspends until the update returns, so navigation or the error happens before the overlay is
 * hidden.
 */
suspend fun nextButtonBehaviorForUpdateKeypadLocation(fragment: DeviceSetupFragment) {
    // Show the loading overlay
    val startTime = fragment.activity?.showTimedLoading("")

    // Update Location
    val result = fragment.viewModel.run { keypadDelegate.updateKeypadLocation(answer) }

    // Handle the result
    when (result) {
        is UpdateResult.Success -> fragment.navigateBack()
        is UpdateResult.Error -> fragment.showError(result.error)
    }

    // Hide the loading overlay
    startTime?.let { fragment.activity?.runDelayedMillis(it) }
}
