/*
 * Builds and shows a danger-styled confirmation dialog with a "yes" action and a "never mind"
 * dismiss label. The yes action is an OnTechCancelConfirmed built from the same item and delegate.
 */
package com.miroro.inhome.lock.list_items.view

import android.view.View
import app.viewstate.InstallationViewState
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog
import helpers.findActivity

internal class OnTechCancelRequested(
    private val view: View,
    private val item: InstallationViewState.OnTechScheduledInstallation,
    private val presenter: OnTechInstallationScheduledItemDelegate,
) : Function0<Unit> {
    override fun invoke() {
        MessageDialog.Builder(
            title = view.context.resources.getString(R.string.lock_installation_cancel_appointment),
            dismissLabel = view.context.resources.getString(R.string.never_mind),
        ).apply {
            actionLabel = view.context.resources.getString(R.string.yes)
            isDanger = true
            setPrimaryAction(OnTechCancelConfirmed(item, presenter))
        }.build().also { dialog ->
            view.context?.findActivity()?.supportFragmentManager?.let {
                dialog.show(it, "confirmation")
            }
        }
    }
}
