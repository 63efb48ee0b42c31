/*
 * Logs a failed exchange-key request and reports a general connection error to the delegate's
 * listener.
 */
package com.miroro.inhome.settings.bridge

class ExchangeKeyErrorHandler(
    private val delegate: BridgeBleDelegate
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        timber.log.Timber.e(p1)
        delegate.listener.onError(Error("We are having trouble connecting to your bridge."))
    }
}
