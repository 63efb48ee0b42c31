package com.miroro.inhome

import app.injection.OnBoardingMyQCompletionFactory
import kotlinx.coroutines.flow.FlowCollector

class GetLockTypeCoroutine(private val viewModel: OnBoardingMyQCompletionFactory) {
    /**
     * Emits exactly one value, the current store lock, which may be null.
     */
    suspend operator fun invoke(emitter: FlowCollector<LockType?>) {
        val lockDetails = viewModel.lockStore.fetchCurrentStoreLock()
        emitter.emit(lockDetails)
    }
}
