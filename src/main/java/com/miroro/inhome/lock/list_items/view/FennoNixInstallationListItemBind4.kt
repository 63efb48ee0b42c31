/*
 * Confirms the profile when no reprovisioning is required. Otherwise it calls reInstallFennoNix
 * instead, and no confirmation reaches the delegate; the Unit argument is ignored.
 */
package com.miroro.inhome.lock.list_items.view

import app.viewstate.InstallationViewState.FennoNixInstallation

internal class FennoNixInstallationListItemBind4 constructor(
    private val fennoNixInstallation: FennoNixInstallation,
    private val delegate: FennoNixScheduledItemDelegate,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        if(fennoNixInstallation.reProvisionRequired.not())
            delegate.callback.onProfileConfirmed(fennoNixInstallation.profile)
        else fennoNixInstallation.reInstallFennoNix()
    }
}
