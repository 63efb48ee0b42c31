/*
 * Takes a Unit event and gives the item's profile to the list item callback's onProfileConfirmed.
 * It then records a started-screen event through the item's tracker.
 */
package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent
import app.viewstate.InstallationViewState

internal class ScheduledProfileConfirmed(
    private val presenter: ScheduledInstallationListItem,
    private val item: InstallationViewState.ScheduledInstallation,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        presenter.callback.onProfileConfirmed(item.profile)
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.StartedScreenEvent())
    }
}
