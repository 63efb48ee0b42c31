/*
 * Lookups over RelayStore state that re-run on every emission and return EMPTY whenever the state
 * itself is absent.
 */
package app.di

import app.core.OptionalValue

import io.reactivex.rxjava3.core.Observable

/**
 * Searches the keys of every location in order and yields the first key whose ownerName equals
 * bleName; the lazy sequence stops scanning at that match.
 */
fun RelayStore.observeDeviceByBleName(bleName: String): Observable<OptionalValue<DeviceInfo>> {
    return state.map {
        when {
            it.present -> OptionalValue.ofNullable(it.value!!.locations.asSequence().flatMap { it.keys.asSequence() }
                    .firstOrNull { it.ownerName == bleName })
            else -> OptionalValue.EMPTY
        } as OptionalValue<DeviceInfo>
    }
}

/**
 * Like the key lookup, but over each location's users, with orEmpty letting locations whose users
 * list is null be skipped instead of failing.
 */
fun RelayStore.observeNestedByName(label: String): Observable<OptionalValue<DeviceSummary>> {
    return state.map {
        when {
            it.present -> OptionalValue.ofNullable(it.value!!.locations.asSequence().flatMap { it.users.orEmpty().asSequence() }
                    .firstOrNull { it.label == label })
            else -> OptionalValue.EMPTY
        } as OptionalValue<DeviceSummary>
    }
}

/**
 * Returns the location itself rather than the key: the first location holding any key owned by
 * bleName.
 */
fun RelayStore.observeComponentWithName(bleName: String): Observable<OptionalValue<LockLocation>> {
    return state.map {
        when {
            it.present -> OptionalValue.ofNullable(it.value!!.locations.firstOrNull {
                it.keys.map { it.ownerName }.any { it == bleName }
            })
            else -> OptionalValue.EMPTY
        } as OptionalValue<LockLocation>
    }
}
