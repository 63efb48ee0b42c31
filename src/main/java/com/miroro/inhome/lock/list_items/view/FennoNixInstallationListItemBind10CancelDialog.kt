/*
 * Runs when the cancel confirmation is accepted. It formats the appointment dateTime through
 * DateTimeHelper.getLongFullDateTime with the " at " argument, passes that text to
 * onScheduleSelected, and then dismisses the dialog through the given handle.
 */
package com.miroro.inhome.lock.list_items.view

import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.extensions.DateTimeHelper
import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind10CancelDialog constructor(
    private val fennoNixInstallation: FennoNixInstallation,
    private val delegate: FennoNixScheduledItemDelegate,
) : Function1<MessageDialog.DismissHandle, Unit> {
    override operator fun invoke(dismissHandle: MessageDialog.DismissHandle) {
        fennoNixInstallation.appointment.dateTime.apply {
            delegate.callback.onScheduleSelected(DateTimeHelper.getLongFullDateTime(this, " at "))
        }
        dismissHandle.dismiss()
    }
}
