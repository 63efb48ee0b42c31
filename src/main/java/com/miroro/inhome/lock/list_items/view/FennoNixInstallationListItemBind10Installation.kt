package com.miroro.inhome.lock.list_items.view

import analytics.AnalyticsEvent.ScreenEvent
import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind10Installation constructor(
    private val fennoNixInstallation: FennoNixInstallation,
    private val delegate: FennoNixScheduledItemDelegate,
) : Function0<Unit> {
    /**
     * The order is the reverse of FennoNixInstallationListItemBind2: the started event is
     * tracked before the profile is confirmed.
     */
    override operator fun invoke() {
        fennoNixInstallation.analyticsTracker.track(ScreenEvent.StartedScreenEvent())
        delegate.callback.onProfileConfirmed(fennoNixInstallation.profile)
    }
}
