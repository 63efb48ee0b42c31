/*
 * Passes the item's current appointment state to the list item callback's onSlotSelected when a
 * modify request arrives.
 */
package com.miroro.inhome.lock.list_items.view

import app.viewstate.InstallationViewState

internal class ScheduledModificationRequested(
    private val presenter: ScheduledInstallationListItem,
    private val item: InstallationViewState.ScheduledInstallation,
) : Function0<Unit> {
    override fun invoke() {
        presenter.callback.onSlotSelected(item.appointment)
    }
}
