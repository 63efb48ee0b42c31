package com.miroro.inhome.lock

import fu.a_2

internal suspend fun LockFragment.observeSettingsIndicator() {
    // Any exception from observe is caught here, not rethrown.
    try {
        viewModel.settingsIndicatorManager.observe(viewLifecycleOwner)
    } catch (e: Exception) {
        a_2.c.d(e)
    }
}
