/*
 * Tracks a what's-next screen event, then shows VelveRexFragment tagged "info_carousel" with the
 * Acuity installation scheduled carousel type. It differs from OnTechShowVelveRex only in that
 * type and the item class.
 */
package com.miroro.inhome.lock.list_items.view

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentActivity
import app.viewstate.InstallationViewState
import com.miroro.inhome.lock.view.VelveRexFragment
import com.miroro.inhome.lock.view.VelveRexType

internal class ScheduledShowVelveRex(
    private val item: InstallationViewState.ScheduledInstallation,
    private val view: View,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.WhatsNextScreenEvent())
        VelveRexFragment().apply {
            val type = VelveRexType.AcuityInstallationScheduled
            arguments = Bundle().apply {
                // putParcelable requires VelveRexType to be Parcelable.
                putParcelable("carousel_type", type)
            }
        }.show((view.context as FragmentActivity).supportFragmentManager, "info_carousel")
    }
}
