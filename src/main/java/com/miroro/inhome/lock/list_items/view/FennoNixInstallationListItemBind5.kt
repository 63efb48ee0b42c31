/*
 * Forwards each received Throwable to Logger2.tree.d; nothing else happens.
 */
package com.miroro.inhome.lock.list_items.view

import logging.Logger2

object FennoNixInstallationListItemBind5 : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Logger2.tree.d(p1)
    }
}
