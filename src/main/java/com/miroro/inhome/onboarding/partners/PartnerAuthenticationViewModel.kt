/*
 * Runs the partner account step of onboarding. It gets a partner's OAuth login URL, sends a URL
 * back to the server to link the account, and for some partners loads the list of doors. The
 * current partner and the onboarding route are read from the shared DeviceSelectionContext each
 * time and are not stored. Every call goes through PayWallRepository, using the user id from
 * UserStore or from the profile that is passed in. getPartnerLoginUrl returns errors as a Result2,
 * while sendCode and fetchGenieDevices throw them.
 */
package com.miroro.inhome.onboarding.partners

import analytics.AnalyticsTracker2
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.common.OnBoardingVia
import com.miroro.inhome.data.models.DoorsList
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.UserProfile
import logging.Logger2
import onboarding.PayWallRepository
import app.prefs.Result2
import selection.toOnBoardingVia
import app.inhome.ui.BaseViewModel
import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.InstallationType

class PartnerAuthenticationViewModel(
  private val onBoardingService: PayWallRepository,
  val analyticsTracker: AnalyticsTracker2,
  private val userStore: UserStore,
  private val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {

    /**
     * Recomputed on every read, so it follows any change to the selection context.
     */
    val onBoardingVia: OnBoardingVia get() = deviceSelectionContext.toOnBoardingVia()

/**
 * Non-null only when the installation type is a partner installation; for any other type the safe
 * cast gives null.
 */
val partner: Partner?
    get() = (deviceSelectionContext.installationType as? InstallationType.PartnerInstallation)?.partner

/**
 * Loads the doors for this user and partner; sendCode calls it only for OHD and Genie.
 */
suspend fun fetchGenieDevices(
        userProfile: UserProfile,
        partner: Partner,
        onComplete: (DoorsList) -> Unit
    ) {
        // onComplete runs only on success; an error is logged and then thrown to the caller.
        when (val result = onBoardingService.getDoors(userProfile.id, partner)) {
            is Result2.Success2 -> {
                onComplete(result.item)
            }
            is Result2.Error -> {
                Logger2.shared.logError(result.error)
                throw Exception(result.error)
            }
        }
    }

/**
 * Rebuilds the repository result as a new Result2 of the same kind, passing the item or error
 * through unchanged, so an error result is returned rather than thrown.
 */
suspend fun getPartnerLoginUrl(partner: Partner): Result2<String> {
        val userProfile = userStore.getUserProfile()
        return when (val result = onBoardingService.getPartnerOauthUrl(userProfile.id, partner)) {
            is Result2.Success2 -> {
                Result2.Success2(result.item)
            }
            is Result2.Error -> {
                Result2.Error(result.error)
            }
        }
    }

/**
 * Links the partner account using url. For OHD and Genie it then fetches doors and passes them to
 * onSuccess; Homebase, MyQ and None finish without calling onSuccess.
 */
suspend fun sendCode(
        url: String,
        partner: Partner,
        onSuccess: (DoorsList) -> Unit
    ) {
        val userProfile = userStore.getUserProfile()
        when (val result = onBoardingService.linkPartnerAccount(userProfile.id, partner, url)) {
            is Result2.Success2 -> {


                when (partner) {
                    Partner.OHD, Partner.Genie -> {
                        // Any error from the door fetch is thrown out of sendCode.
                        fetchGenieDevices(userProfile, partner, onSuccess)
                    }
                    Partner.Homebase, Partner.MyQ -> {  }

                    Partner.None -> { }
                }
            }

            is Result2.Error -> {
                // A failed link throws, so callers of sendCode must catch, as with a failed door
                // fetch.
                throw Exception(result.error)
            }
        }
    }
}
