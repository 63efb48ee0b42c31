package app.di

import com.jakewharton.rxrelay3.BehaviorRelay

class RelayAcceptor(private val receiver: BehaviorRelay<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // BehaviorRelay holds this as its latest value and replays it to new subscribers.
        receiver.accept(value)
    }
}
