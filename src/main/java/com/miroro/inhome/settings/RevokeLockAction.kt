/*
 * Records a device-access-revoked event using the category id it was given, then sets the model's
 * uiState to Idle.
 */
package com.miroro.inhome.settings

import analytics.AnalyticsEvent
import com.miroro.inhome.data.models.Lock
import app.ui2.LoadState

internal class RevokeLockAction(private val model: GenericSettingsViewModel, private val category: Lock.Category) : () -> Unit {
	override fun invoke() {
		model.analyticsTracker.track(
			AnalyticsEvent.ActionEvent.DeviceAccessRevokedActionEvent(
				deviceCategory = category.categoryId
			)
		)
		model.uiState.onNext(LoadState.Idle)
	}
}
