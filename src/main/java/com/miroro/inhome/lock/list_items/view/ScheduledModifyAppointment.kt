/*
 * Tracks a "more" screen event, then shows RescheduleInstallationFragment with the fragment
 * manager the caller supplied. The sheet is wired to modify, cancel and install handlers built
 * from this item and list item.
 */
package com.miroro.inhome.lock.list_items.view

import android.view.View
import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentManager
import app.viewstate.InstallationViewState
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.lock.view.RescheduleInstallationFragment

internal class ScheduledModifyAppointment(
    private val item: InstallationViewState.ScheduledInstallation,
    private val fragmentManager: FragmentManager?,
    private val presenter: ScheduledInstallationListItem,
    private val view: View,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.MoreScreenEvent())
        // A null manager skips the sheet, but the analytics event has already been recorded by
        // then.
        fragmentManager?.let { manager ->
            RescheduleInstallationFragment(!item.appointment.dateTime.isToday(), false).apply {
                setModificationRequested(ScheduledModificationRequested(presenter, item))
                // The same manager goes to the cancel handler so its dialog opens there. The view
                // is label-qualified because Fragment has its own view property inside apply.
                setCancelRequested(ScheduledCancelRequested(this@ScheduledModifyAppointment.view, manager, item, presenter))
                setInstallationRequested(ScheduledInstallationRequested(presenter, item))
            }.show(manager, "modify_appointment")
        }
    }
}
