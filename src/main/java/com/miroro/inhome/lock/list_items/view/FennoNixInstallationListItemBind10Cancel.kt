/*
 * Opens a danger-styled dialog asking whether to cancel the appointment, with a never-mind dismiss
 * label and a yes action that runs FennoNixInstallationListItemBind10CancelDialog.
 */
package com.miroro.inhome.lock.list_items.view

import android.view.View
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog
import helpers.findActivity
import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind10Cancel constructor(
    private val view: View,
    private val fennoNixInstallation: FennoNixInstallation,
    private val delegate: FennoNixScheduledItemDelegate,
) : Function0<Unit> {
    override operator fun invoke() {
        val builder =
            MessageDialog.Builder(view.context.resources.getString(R.string.lock_installation_cancel_appointment),
            view.context.resources.getString(R.string.never_mind))
        builder.setActionLabel(view.context.resources.getString(R.string.yes))
        builder.isDanger = true
        builder.setPrimaryAction(
            FennoNixInstallationListItemBind10CancelDialog(
                fennoNixInstallation,
                delegate
            )
        )
        val dialog = builder.build()
        val context = view.context
        ( if (context != null) context.findActivity() else null)?.supportFragmentManager?.let {
            dialog.show(
            it,
            "confirmation")
        }
    }
}
