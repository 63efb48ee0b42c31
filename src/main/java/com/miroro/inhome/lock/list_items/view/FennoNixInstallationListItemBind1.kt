/*
 * Hands each Throwable it receives to Logger2.tree.d and returns Unit.
 */
package com.miroro.inhome.lock.list_items.view

import logging.Logger2

object FennoNixInstallationListItemBind1 : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Logger2.tree.d(p1)
    }
}
