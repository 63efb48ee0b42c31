/*
 * Holds the settings indicator manager for the deliveries screen and refreshes that indicator on a
 * background dispatcher.
 */
package com.miroro.inhome.delivery

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.miroro.inhome.configuration.ServiceConfigStore
import com.miroro.inhome.configuration.managers.SettingsIndicatorManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.inhome.ui.BaseViewModel

class FulfillmentsViewModel constructor(
    val settingsIndicatorManager: SettingsIndicatorManager,
    serviceConfigStore: ServiceConfigStore
) : BaseViewModel() {

    fun refreshSettingIndicator(lifecycleOwner: LifecycleOwner) {
        // Runs on Dispatchers.IO within viewModelScope, so the work ends when the view model is
        // cleared. The call returns at once, and any Exception is logged rather than passed on.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                settingsIndicatorManager.showSettingsBatch(lifecycleOwner)
            } catch (ex: Exception) {
                Logger.instance.error(ex)
            }
        }
    }
}
