package app.core

import app.di.Locations2
import io.reactivex.rxjava3.functions.Predicate

/**
 * In no file: TakeUntilCompletable's stop test on the client locations' state: true once the
 * state holds the locations it is given (the stop signal).
 */
class ByteReader(private val stopSignal: Locations2) : Predicate<OptionalValue<Locations2>> {
    override fun test(state: OptionalValue<Locations2>): Boolean = state.value == stopSignal
}
