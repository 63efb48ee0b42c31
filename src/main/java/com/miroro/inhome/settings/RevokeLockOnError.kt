/*
 * Logs the error and passes it to publishError, with the model's uiState as the target.
 */
package com.miroro.inhome.settings

import errors.publishError
import logging.Logger2

internal class RevokeLockOnError(private val model: GenericSettingsViewModel) : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		Logger2.error(e)
		e.publishError(false, 2, model.uiState)
	}
}
