/*
 * Holds an analytics tracker, a user store and a lock store as public properties of one
 * BaseViewModel subclass.
 */
package onboarding

import analytics.AnalyticsTracker2
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.lock_service.store.LockStore

class PayWallDependencies(
    val analyticsTracker: AnalyticsTracker2,
    val userStore: UserStore,
    val lockStore: LockStore
) : BaseViewModel()
