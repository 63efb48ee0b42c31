/*
 * Sends each Throwable it receives on to Logger2.tree.d and returns Unit.
 */
package com.miroro.inhome.lock.list_items.view

import logging.Logger2

object FennoNixInstallationListItemBind7 : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Logger2.tree.d(p1)
    }
}
