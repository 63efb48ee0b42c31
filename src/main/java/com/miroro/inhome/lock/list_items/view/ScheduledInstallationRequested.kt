/*
 * Gives the item's profile to the list item callback's onProfileConfirmed and tracks no analytics
 * event.
 */
package com.miroro.inhome.lock.list_items.view

import app.viewstate.InstallationViewState

internal class ScheduledInstallationRequested(
    private val presenter: ScheduledInstallationListItem,
    private val item: InstallationViewState.ScheduledInstallation,
) : Function0<Unit> {
    override fun invoke() {
        presenter.callback.onProfileConfirmed(item.profile)
    }
}
