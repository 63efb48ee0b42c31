/*
 * Shows the danger-styled cancel confirmation dialog for a scheduled installation, with
 * ScheduledCancelConfirmed as its yes action. The fragment manager is supplied by the caller
 * instead of being looked up from the view.
 */
package com.miroro.inhome.lock.list_items.view

import android.view.View
import androidx.fragment.app.FragmentManager
import app.viewstate.InstallationViewState
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog

internal class ScheduledCancelRequested(
    private val view: View,
    private val fragmentManager: FragmentManager,
    private val item: InstallationViewState.ScheduledInstallation,
    private val presenter: ScheduledInstallationListItem,
) : Function0<Unit> {
    override fun invoke() {
        MessageDialog.Builder(
            title = view.context.resources.getString(R.string.lock_installation_cancel_appointment),
            dismissLabel = view.context.resources.getString(R.string.never_mind),
        ).apply {
            actionLabel = view.context.resources.getString(R.string.yes)
            isDanger = true
            setPrimaryAction(ScheduledCancelConfirmed(item, presenter))
        }.apply {
            actionLabel = view.context.resources.getString(R.string.yes)
        }.build().apply {
            // The manager is a non-null constructor argument, so no activity lookup can skip
            // showing the dialog, unlike the OnTech variant. The label qualifier refers to this
            // class's field, not a member of the dialog.
            show(this@ScheduledCancelRequested.fragmentManager, "confirmation")
        }
    }
}
