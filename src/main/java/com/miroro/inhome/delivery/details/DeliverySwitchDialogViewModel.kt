/*
 * Sends the user's chosen delivery detail to the repository for the current user and selected
 * home, and returns the result to the dialog.
 */
package com.miroro.inhome.delivery.details

import analytics.AnalyticsTracker
import app.inhome.ui.BaseViewModel
import app.prefs.Result2 as Result
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.UserProfile
import onboarding.PayWallRepository

class DeliverySwitchDialogViewModel(
    private val onBoardingService: PayWallRepository,
    private val userStore: UserStore,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Reads the profile from the store for the user id and selected home id, then copies the
     * repository's success item or error into a new Result.
     */
    suspend fun updateDoorstepDelivery(deliveryDetail: UserProfile.DeliveryDetail): Result<UserProfile> {
        val currentUser = userStore.observeProfile()
        return when (val res = onBoardingService.updateDeliveryDetails(
            currentUser.id,
            currentUser.selectedHomeId,
            deliveryDetail
        )) {
            is Result.Success -> Result.Success(res.item)
            is Result.Error -> Result.Error(res.error)
        }
    }
}
