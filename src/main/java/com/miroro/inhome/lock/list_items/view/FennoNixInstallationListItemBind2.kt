/*
 * Confirms the installation profile through the delegate callback, then tracks a
 * StartedScreenEvent, so the confirmation goes out before the event is recorded.
 */
package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent.ScreenEvent
import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind2 constructor(
    private val delegate: FennoNixScheduledItemDelegate,
    private val fennoNixInstallation: FennoNixInstallation,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        delegate.callback.onProfileConfirmed(fennoNixInstallation.profile)
        fennoNixInstallation.analyticsTracker.track(ScreenEvent.StartedScreenEvent())
    }
}
