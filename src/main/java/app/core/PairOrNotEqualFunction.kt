package app.core

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Two latest values into a Pair, the combiner Single.zip and Observable.combineLatest take
 * (DeviceStatesSyncTask, DeviceSettingsSession, SidewalkDeviceRepository). Both kinds pair.
 */
class PairOrNotEqualFunction(val kind: Int) : BiFunction<Any, Any, Pair<Any, Any>> {

    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)

    companion object {
        @JvmField val PAIR_ZERO = PairOrNotEqualFunction(0)
        @JvmField val PAIR_ONE = PairOrNotEqualFunction(1)
    }
}
