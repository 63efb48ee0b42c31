package com.miroro.inhome.onboarding

/** The "no hub found" notice (OnBoardingActivity.showNoHomebaseBottomSheet) and its request key. */
object NoHomebaseBottomSheet {
    const val NO_HOMEBASE_REQUEST = "no_homebase_request"
}
