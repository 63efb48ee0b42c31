package com.miroro.inhome

import analytics.AnalyticsTracker2
import app.inhome.ui.BaseViewModel
import app.prefs.PermissionPreferences
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.lock_service.store.LockStore
import data.state.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The home pager's view model: the user's lock, the notification-permission prompt's stored time,
 * and the tracker that records which tab is selected.
 */
class HomeFragmentViewModel(
    val lockStore: LockStore,
    val prefs: PermissionPreferences,
    val tabSelector: AnalyticsTracker2
) : BaseViewModel() {

    /** Emits the lock stored for the user once per collector. */
    fun getLockType(): Flow<Resource<Lock>> = flow { GetLockTypeCoroutine(this@HomeFragmentViewModel)(this) }
}
