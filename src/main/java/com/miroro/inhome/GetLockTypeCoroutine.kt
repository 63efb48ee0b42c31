/*
 * Fetches the current store lock from the view model's lock store and emits that resource
 * unchanged to the given collector.
 */
package com.miroro.inhome

import com.miroro.inhome.data.models.Lock
import data.state.Resource
import kotlinx.coroutines.flow.FlowCollector

class GetLockTypeCoroutine(private val viewModel: HomeFragmentViewModel) {
    suspend operator fun invoke(emitter: FlowCollector<Resource<Lock>>) {
        val lockDetails = viewModel.lockStore.fetchCurrentStoreLock()
        emitter.emit(lockDetails)
    }
}
