/*
 * Reports a level lock removal as two analytics events, first as device access revoked under the
 * LevelLock category and then as a removal event, logs it, sets uiState to Idle and finally calls
 * ZalveRen.logout().
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import co.evmeto.sdk.ZalveRen
import com.miroro.inhome.data.models.Lock
import logging.Logger2
import app.ui2.LoadState

internal class RemoveLevelLockAction(private val model: GenericSettingsViewModel) : () -> Unit {
	override fun invoke() {
		model.analyticsTracker.track(
			AnalyticsEvent.ActionEvent.DeviceAccessRevokedActionEvent(
				Lock.Category.LevelLock.categoryId
			)
		)
		Logger2.info("Level: lock removed")
		model.analyticsTracker.track(
			AnalyticsEvent.ActionEvent.LevelLockRemoveActionEvent()
		)

		model.uiState.onNext(LoadState.Idle)

		ZalveRen.logout()
	}
}
