/*
 * Publishes the returned profile, sends the screen to Settings, reloads the current category and
 * then clears the lock cache.
 */
package com.miroro.inhome.settings

import com.miroro.inhome.data.models.UserProfile

internal class RevokeLockOnSuccess(private val model: GenericSettingsViewModel) : (UserProfile) -> Unit {
	override fun invoke(it: UserProfile) {
		model.userProfile.onNext(it)
		model.events.onNext(GenericSettingsViewModel.ViewEvent.Navigate("Settings"))

		// This step is skipped if no category has been accepted yet, because value is then null.
		model.settingsCategory.value?.let {
			settings -> settings.profile = it
			model.settingsCategory.accept(settings)
		}

		model.clearLockCache()
	}
}
