/*
 * Takes a Unit event and gives the item's profile to the delegate callback's onProfileConfirmed.
 * It then records a started-screen event, the same work as OnTechInstallationRequested in the
 * opposite order.
 */
package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent
import app.viewstate.InstallationViewState

internal class OnTechProfileConfirmed(
    private val presenter: OnTechInstallationScheduledItemDelegate,
    private val item: InstallationViewState.OnTechScheduledInstallation,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        presenter.callback.onProfileConfirmed(item.profile)
        item.analyticsTracker.track(AnalyticsEvent.ScreenEvent.StartedScreenEvent())
    }
}
