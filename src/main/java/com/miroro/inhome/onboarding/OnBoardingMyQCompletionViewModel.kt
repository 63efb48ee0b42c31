/*
 * Fetches a fresh lock and reports whether it is a MyQ lock. An empty result or a failure both
 * give false, and a failure is logged first. The tracker and link are kept here only for the
 * fragment to use.
 */
package com.miroro.inhome.onboarding

import analytics.AnalyticsTracker2
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.lock_service.store.LockStore
import logging.Logger2
import data.state.Resource

class OnBoardingMyQCompletionViewModel(
    val analyticsTracker: AnalyticsTracker2,
    private val lockStore: LockStore,
    val myQLink: String
) : BaseViewModel() {

    suspend fun isMyQSetup(): Boolean {
        val lock = lockStore.fetchFreshLock()

        return when (lock) {
            Resource.Empty -> false
            is Resource.Failure -> {
                Logger2.tree.error(lock.error)
                false
            }

            is Resource.Success -> {
                // Only a device_category of type MyQLock counts, and every other category gives
                // false.
                lock.value.device_category is Lock.Category.MyQLock
            }
        }
    }
}
