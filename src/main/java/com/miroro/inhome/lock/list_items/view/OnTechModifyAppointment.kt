/*
 * Opens the reschedule sheet for an OnTech installation. It tracks a "more" screen event, then
 * shows RescheduleInstallationFragment only when the view's context gives a non-null fragment
 * manager. The sheet is wired to modify, cancel and install handlers that share this item and
 * delegate.
 */
package com.miroro.inhome.lock.list_items.view

import android.view.View
import analytics.AnalyticsEvent
import app.viewstate.InstallationViewState
import com.miroro.inhome.core.models.common.BaseActivity
import com.miroro.inhome.data.models.extensions.isToday
import com.miroro.inhome.lock.view.RescheduleInstallationFragment

internal class OnTechModifyAppointment(
    private val item: InstallationViewState.OnTechScheduledInstallation,
    private val view: View,
    private val presenter: OnTechInstallationScheduledItemDelegate,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.MoreScreenEvent())
        (view.context as BaseActivity<*, *>?)?.supportFragmentManager?.let { manager ->
            RescheduleInstallationFragment(!item.appointment.dateTime.isToday(), false).apply {
                // The fragment's first flag is true only when the appointment date is not today;
                // for example, a tomorrow appointment gives true.
                setModificationRequested(OnTechModificationRequested(presenter))
                // The view is label-qualified because inside apply a plain view would resolve to
                // the fragment's own view property.
                setCancelRequested(OnTechCancelRequested(this@OnTechModifyAppointment.view, item, presenter))
                setInstallationRequested(OnTechInstallationRequested(item, presenter))
            }.show(manager, "modify_appointment")
        }
    }
}
