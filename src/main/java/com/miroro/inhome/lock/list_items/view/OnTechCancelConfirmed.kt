/*
 * Handles the confirm action of the OnTech cancel dialog: it formats the appointment time and
 * sends the result to the delegate's callback through onScheduleSelected.
 */
package com.miroro.inhome.lock.list_items.view

import app.viewstate.InstallationViewState
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.extensions.DateTimeHelper

internal class OnTechCancelConfirmed(
    private val item: InstallationViewState.OnTechScheduledInstallation,
    private val presenter: OnTechInstallationScheduledItemDelegate,
) : Function1<MessageDialog.DismissHandle, Unit> {
    override fun invoke(handle: MessageDialog.DismissHandle) {
        // The date and time are joined with " at " in one long string.
        DateTimeHelper.getLongFullDateTime(item.appointment.dateTime, " at ").let { dateTimeString ->
            presenter.callback.onScheduleSelected(dateTimeString)
        }
        // Dismissal comes after the callback call.
        handle.dismiss()
    }
}
