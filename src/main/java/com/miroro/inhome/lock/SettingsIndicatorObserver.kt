/*
 * Shows settings indicators for the view lifecycle, and logs any exception instead of rethrowing
 * it.
 */
package com.miroro.inhome.lock

import timber.log.Timber

internal suspend fun LockFragment.observeSettingsIndicator() {
    try {
        viewModel.settingsIndicatorManager.showSettingsBatch(viewLifecycleOwner)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
