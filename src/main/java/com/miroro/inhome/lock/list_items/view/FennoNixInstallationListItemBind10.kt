/*
 * Handles the tap that opens the appointment options. It tracks a MoreScreenEvent, then shows a
 * RescheduleInstallationFragment whose three callbacks go to
 * FennoNixInstallationListItemBind10Schedule, FennoNixInstallationListItemBind10Cancel and
 * FennoNixInstallationListItemBind10Installation. The first constructor flag is true unless the
 * appointment falls today.
 */
package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent.ScreenEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.lock.view.RescheduleInstallationFragment
import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind10 constructor(
    private val fennoNixInstallation: FennoNixInstallation,
    private val manager: FragmentManager?,
    private val delegate: FennoNixScheduledItemDelegate,
    private val view: View,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fennoNixInstallation.analyticsTracker.track(ScreenEvent.MoreScreenEvent())
        // The event is tracked even without a FragmentManager; in that case no fragment is shown.
        if (manager == null) return
        val fragment = RescheduleInstallationFragment(
            fennoNixInstallation.appointment.dateTime.isToday().not(),
            true
        )
        fragment.setModificationRequested(FennoNixInstallationListItemBind10Schedule(delegate))
        fragment.setCancelRequested(
            FennoNixInstallationListItemBind10Cancel(
                view,
                fennoNixInstallation,
                delegate
            )
        )
        fragment.setInstallationRequested(
            FennoNixInstallationListItemBind10Installation(
                fennoNixInstallation,
                delegate
            )
        )
        fragment.show(manager, "modify_appointment")
    }
}
