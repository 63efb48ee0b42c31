/*
 * Adapts a Boolean relay to a function, where each call pushes its value into the relay.
 */
package app.di

import com.jakewharton.rxrelay3.BehaviorRelay

public class RelayAcceptReference(private val receiver: BehaviorRelay<Boolean>) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean): Unit {
        return receiver.accept(boolean)
    }
}
