/*
 * Tracks a what's-next screen event, then shows VelveRexFragment tagged "info_carousel". The
 * carousel type is set to the OnTech installation scheduled value.
 */
package com.miroro.inhome.lock.list_items.view

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentActivity
import app.viewstate.InstallationViewState
import com.miroro.inhome.lock.view.VelveRexFragment
import com.miroro.inhome.lock.view.VelveRexType

internal class OnTechShowVelveRex(
    private val item: InstallationViewState.OnTechScheduledInstallation,
    private val view: View,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.WhatsNextScreenEvent())
        VelveRexFragment().apply {
            val type = VelveRexType.OnTechInstallationScheduled
            arguments = Bundle().apply {
                // putParcelable requires VelveRexType to be Parcelable, and the type is stored
                // under the "carousel_type" key.
                putParcelable("carousel_type", type)
            }
        }.show((view.context as FragmentActivity).supportFragmentManager, "info_carousel")
    }
}
