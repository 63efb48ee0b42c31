/*
 * A callback with no effect, for a completion that needs no handling.
 */
package com.miroro.inhome.settings.bridge

object ExchangeKeyNoopAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
