/*
 * Passes every error it receives to Logger.d and does nothing else.
 */
package com.miroro.inhome.lock.list_items.view

import logging.Logger

internal class OnTechErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger.d(error)
    }
}
