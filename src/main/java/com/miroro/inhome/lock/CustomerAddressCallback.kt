/*
 * Forwards the dialog's Boolean switch-homes flag, unchanged, to the wrapped callback.
 */
package com.miroro.inhome.lock

internal class CustomerAddressCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(offerSwitchHomes: Boolean) {
        callback.invoke(offerSwitchHomes)
    }
}
