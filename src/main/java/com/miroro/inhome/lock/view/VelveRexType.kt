/*
 * Parcelable singletons, passed as fragment arguments, that pick which carousel cards
 * VelveRexFragment shows.
 */
package com.miroro.inhome.lock.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class VelveRexType : Parcelable {
    @Parcelize
    object OnTechInstallationScheduled : VelveRexType()
    @Parcelize
    object AcuityInstallationScheduled : VelveRexType()

}
