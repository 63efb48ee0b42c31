/*
 * Returns a Completable that completes when the session state stream ends or when the stop signal
 * wrapped in ByteReader emits. Every state value is discarded.
 */
package app.di

import app.core.ByteReader
import io.reactivex.rxjava3.core.Completable
import app.di.Locations2 as ClientLocations

class TakeUntilCompletable(
    private val session: DeviceRepositoryCache,
    private val stopSignal: ClientLocations
) : () -> Completable {
    override fun invoke(): Completable =
        session.state.takeUntil(ByteReader(stopSignal)).ignoreElements()
}
