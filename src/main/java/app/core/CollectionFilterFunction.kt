package app.core

import app.di.Locations2
import io.reactivex.rxjava3.functions.Function

/**
 * In no file: the client locations' devices, as their callers read them (an R8-merged step that
 * switches on a kind). Kind 0 gives the devices' BLE names (ScopedSessionRegistry compares the
 * sets to close the sessions of devices gone), kind 1 the devices themselves (DeviceListSession,
 * DeviceSessionRegistry). No locations give EMPTY.
 */
@Suppress("UNCHECKED_CAST")
class CollectionFilterFunction<R : Any>(private val kind: Int = 0) : Function<OptionalValue<Locations2>, OptionalValue<R>> {
    override fun apply(state: OptionalValue<Locations2>): OptionalValue<R> {
        val devices = state.value?.locations?.flatMap { it.keys } ?: return OptionalValue.EMPTY as OptionalValue<R>
        return when (kind) {
            0 -> OptionalValue.of(devices.map { it.ownerName }.toSet()) as OptionalValue<R>
            else -> OptionalValue.of(devices) as OptionalValue<R>
        }
    }
}
