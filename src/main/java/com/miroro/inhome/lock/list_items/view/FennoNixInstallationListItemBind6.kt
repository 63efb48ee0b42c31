package com.miroro.inhome.lock.list_items.view

import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind6 constructor(
    private val fennoNixInstallation: FennoNixInstallation,
    private val delegate: FennoNixScheduledItemDelegate,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // Without reprovisioning the profile is confirmed. When reprovisioning is required,
        // reInstallFennoNix runs and no confirmation is sent.
        if(fennoNixInstallation.reProvisionRequired.not())
            delegate.callback.onProfileConfirmed(fennoNixInstallation.profile)
        else fennoNixInstallation.reInstallFennoNix()
    }
}
