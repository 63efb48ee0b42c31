/*
 * Keeps a shared, replaying map of stored records keyed by int, and wires two device streams into
 * this controller once it starts. Construction only builds the relay and its connectable view.
 * start() connects that view and subscribes the telemetry and device-state pipelines, adding each
 * subscription to the controller's disposables.
 */
package app.di

import app.core.CallbackDispatcher
import app.core.CollectionFilterFunction
import app.core.DisposableController
import app.core.DispatchFunction2
import app.core.EventConsumer
import app.core.TelemetryHolder
import app.core.ValueMapper
import com.jakewharton.rxrelay3.BehaviorRelay
import app.core.OptionalValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.concurrent.atomic.AtomicInteger

class DeviceSessionRegistry(
    val bleDevice: DeviceRepositoryCache,
    scheduler: Scheduler,
    val dataSource: TelemetryHolder
) : DisposableController() {

    /**
     * Each registry gets a fresh counter, so the ids handed to TelemetryMapper start at 0 and rise
     * by one per call.
     */
    val requestIdCounter: () -> Int = RequestIdIncrementer(AtomicInteger())

    @JvmField
    val devicesRelay: BehaviorRelay<Map<Int, StoredRecord>> =
        BehaviorRelay.createDefault(emptyMap())

    @JvmField
    val devicesObservable: ConnectableObservable<Map<Int, StoredRecord>> =
        devicesRelay.publishOnReplay(scheduler)

    override fun start() {
        super.start()

        // Until connect() runs, subscribers to devicesObservable receive nothing from
        // devicesRelay.
        addDisposable(devicesObservable.connect())

        addDisposable(
            dataSource.telemetries
                .map(TelemetryMapper(requestIdCounter))
                .toOptional()
                .flatMapObservable(DispatchFunction2(this, 7) as Function<OptionalValue<List<StoredRecord>>, Observable<Any>>)
                .subscribe(EventConsumer(dataSource, 10))
        )

        // Consecutive equal id lists are dropped, so the callback runs only when the ids or their
        // order change.
        addDisposable(
            bleDevice.state
                .map(CollectionFilterFunction<List<DeviceInfo>>(1))
                .unwrapPresent()
                .map(ValueMapper.EXTRACT_ID_LIST)
                .distinctUntilChanged()
                .subscribe(CallbackDispatcher(this, 11))
        )
    }
}
