/*
 * Keeps one ConnectionRepository per key, creating and starting each one on first request. A
 * created repository is handed a callback that removes it from the map. start() subscribes to the
 * config's state stream and registers a disposal action. sessionFor refuses to run once the
 * controller is disposed.
 */
package app.di

import app.core.CollectionFilterFunction
import app.core.DisposableController
import app.core.DisposeAction
import app.core.EventConsumer
import app.core.ResultMapper3
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate

class ScopedSessionRegistry(
    private val factory: (String, () -> Unit) -> ConnectionRepository,
    private val config: RelayStore
) : DisposableController() {
    /**
     * Only sessionFor adds entries. An entry is removed when its repository calls the callback it
     * was created with.
     */
    val sessions = mutableMapOf<String, ConnectionRepository>()

    object NonEmptyPredicate : Predicate<Set<*>> {
        override fun test(t: Set<out Any?>) = !t.isEmpty()
    }

    override fun start() {
        super.start()
        // The state is filtered and deduplicated, then unwrapped. buffer(2, 1) pairs each value
        // with the next one, and each pair is mapped back to a set. Empty sets are dropped before
        // they reach the consumer.
        addDisposable(
            (config.state.map(CollectionFilterFunction<Set<String>>()).distinctUntilChanged()
                .unwrapPresent()
                .buffer(2, 1).map(ResultMapper3.MAPPER_1) as Observable<Set<String>>).filter(NonEmptyPredicate)
                .subscribe(EventConsumer(this, 1))
        )
        addDisposable(Disposable.fromAction(DisposeAction(this, 0)))
    }

    fun sessionFor(key: String): ConnectionRepository {
        checkNotDisposed()
        return sessions[key]?.let {
            return it
        } ?: factory(key) { sessions.remove(key) }.also {
            it.start()
            sessions[key] = it
        }
    }
}
