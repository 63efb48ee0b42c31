/*
 * Runs the age verifier fetch, then on success sets the load state to Idle and posts the given
 * document status as success; any Exception is posted as an error and logged.
 */
package com.miroro.inhome.alcohol_delivery

import app.prefs.Result2
import app.ui2.LoadState
import com.miroro.inhome.scanner.model.DocumentDataStatus
import logging.Logger2
import onboarding.handlers.AgeVerificationViewModel

class VerifyAgeCoroutine(private val viewModel: AgeVerificationViewModel,
    private val status: DocumentDataStatus
) {
    suspend operator fun invoke() {
        try {
            viewModel.ageVerifier.fetch()

            viewModel.loadStatusSubject.onNext(LoadState.Idle)

            viewModel.documentStatus.postValue(Result2.Success2(status))
        } catch (e: Exception) {
            viewModel.documentStatus.postValue(Result2.Error(e))
            Logger2.e(e)
        }
    }
}
