/*
 * Closed set of two Parcelable singleton cases that can travel in Bundles and be matched
 * exhaustively.
 */
package com.miroro.inhome.core.models.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class OnBoardingVia: Parcelable {

    @Parcelize
    object DeviceSelection: OnBoardingVia()

    @Parcelize
    object StartInstallation: OnBoardingVia()
}
