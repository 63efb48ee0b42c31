/*
 * Applies a returned profile by pushing it to the model, sending the screen to Settings and
 * clearing the lock cache.
 */
package com.miroro.inhome.settings

import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.selectedHome

internal class RemoveLevelLockOnSuccess(private val model: GenericSettingsViewModel) : (UserProfile) -> Unit {
	override fun invoke(it: UserProfile) {
		// This runs before userProfile is updated, and it is skipped when there is no selected
		// home or no setup_state.
		it.selectedHome()?.setup_state?.let { state -> model.homeSetUpState.onNext(state) }

		model.userProfile.onNext(it)
		model.events.onNext(GenericSettingsViewModel.ViewEvent.Navigate("Settings"))

		model.clearLockCache()
	}
}
