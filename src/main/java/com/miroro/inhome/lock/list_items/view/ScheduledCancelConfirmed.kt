/*
 * Handles the confirm action of the scheduled-installation cancel dialog. It formats the
 * appointment time with " at " between date and time, sends it to the list item's callback through
 * onScheduleSelected, then dismisses the dialog.
 */
package com.miroro.inhome.lock.list_items.view

import app.viewstate.InstallationViewState
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import com.miroro.inhome.schedule.InstallationScheduleDataSource

internal class ScheduledCancelConfirmed(
    private val item: InstallationViewState.ScheduledInstallation,
    private val presenter: ScheduledInstallationListItem,
) : Function1<MessageDialog.DismissHandle, Unit> {
    override fun invoke(handle: MessageDialog.DismissHandle) {
        item.appointment.run {
            // Only a Scheduled state produces a date string. Any other state skips the callback,
            // but the dialog is still dismissed.
            if (this is InstallationScheduleDataSource.ScheduleState.Scheduled) {
                DateTimeHelper.getLongFullDateTime(dateTime, " at ").let { dateTimeString ->
                    presenter.callback.onScheduleSelected(dateTimeString)
                }
            }
        }
        handle.dismiss()
    }
}
