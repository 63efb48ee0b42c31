/*
 * Pushes each boolean into the relay, which keeps it as the latest value.
 */
package app.di

import com.jakewharton.rxrelay3.BehaviorRelay

class RelayAcceptor(
    private val relay: BehaviorRelay<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        relay.accept(p1)
    }
}
