/*
 * Records a device-access-revoked event using the given lock's device category id, then sets the
 * model's uiState to Idle.
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import com.miroro.inhome.data.models.Lock
import app.ui2.LoadState

internal class RevokeGarageDoorAccessAction(private val model: GenericSettingsViewModel, private val lock: Lock) : () -> Unit {
	override fun invoke() {
		model.analyticsTracker.track(
			AnalyticsEvent.ActionEvent.DeviceAccessRevokedActionEvent(
				deviceCategory = lock.device_category.categoryId
			)
		)

		model.uiState.onNext(LoadState.Idle)
	}
}
