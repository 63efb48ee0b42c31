/*
 * Records a device-access-revoked event under the LevelLock category id, logs that a keypad was
 * removed, and sets the model's uiState to Idle.
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import com.miroro.inhome.data.models.Lock
import logging.Logger2
import app.ui2.LoadState

internal class RevokeFennoNixAction(private val model: GenericSettingsViewModel) : () -> Unit {
	override fun invoke() {
		model.analyticsTracker.track(
			AnalyticsEvent.ActionEvent.DeviceAccessRevokedActionEvent(
				Lock.Category.LevelLock.categoryId
			)
		)
		Logger2.info("keypad removed")
		model.uiState.onNext(LoadState.Idle)
	}
}
