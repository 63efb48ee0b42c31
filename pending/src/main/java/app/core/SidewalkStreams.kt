package app.core

import io.reactivex.rxjava3.core.Observable

/*
 * In no file: the two stream helpers SidewalkDeviceRepository reads its records through, written
 * from its calls.
 */

/** Each value paired with the other stream's latest, once both have emitted. */
fun <T : Any, R : Any> Observable<T>.combineResults(other: Observable<R>): Observable<Pair<T, R>> =
    Observable.combineLatest(this, other) { first, second -> Pair(first, second) }

@Suppress("UNCHECKED_CAST")
/** The owned device entry stored under [name], EMPTY while there is none. */
fun SessionController.observeSource(name: String): Observable<OptionalValue<ServiceRegistry.ServiceEntry>> =
    stateRelay.map { OptionalValue.ofNullable((it.value as ServiceRegistry?)?.entries?.get(name)) as OptionalValue<ServiceRegistry.ServiceEntry> }
