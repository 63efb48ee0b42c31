package app.core

import io.reactivex.rxjava3.observables.ConnectableObservable

/**
 * Holds a shared connection stream; DispatchConsumer5 13 resets it on each signal, so a
 * terminated connection can be connected again.
 */
class ConnectionGuard(val connection: ConnectableObservable<*>)
