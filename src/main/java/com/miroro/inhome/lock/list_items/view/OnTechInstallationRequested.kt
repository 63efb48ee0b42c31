/*
 * Takes no arguments. It tracks a started-screen event through the item's tracker, then gives the
 * item's profile to the delegate callback's onProfileConfirmed.
 */
package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent
import app.viewstate.InstallationViewState

internal class OnTechInstallationRequested(
    private val item: InstallationViewState.OnTechScheduledInstallation,
    private val presenter: OnTechInstallationScheduledItemDelegate,
) : Function0<Unit> {
    override fun invoke() {
        // Tracking runs before the callback, the reverse of OnTechProfileConfirmed.
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.StartedScreenEvent())
        presenter.callback.onProfileConfirmed(item.profile)
    }
}
