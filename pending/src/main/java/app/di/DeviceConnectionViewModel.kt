/*
 * Watches repository state for the first key found in any location, passes it through result,
 * session-lookup and device-resolution mappers, and replays the latest value to subscribers. start
 * connects that shared chain and subscribes retry requests, each dispatched as a Single whose
 * result goes to the device-found handler; both subscriptions are registered with the controller's
 * disposables.
 */
package app.di

import app.core.DeviceResolver
import app.core.DisposableController
import app.core.OptionalValue
import app.core.ResultHandler
import app.core.ResultMapper
import app.core.StringLookupMapper
import app.core.DispatchFunction
import co.evmeto.sdk.ZalveRenDevice
import co.evmeto.sdk.ZalveRenResult
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable

class DeviceConnectionViewModel(
    private val sessions: ScopedSessionRegistry,
    private val repository: DeviceRepository1
) : DisposableController() {


    /**
     * Item type pushed through retryRelay, carrying the listener for a device result.
     */
    class ResultCallback(val listener: (ZalveRenResult<ZalveRenDevice>) -> Unit)

    /**
     * Lazy, and nothing flows until start connects it. replay(1) gives late subscribers the latest
     * mapped value.
     */
    val state: ConnectableObservable<*> by lazy {
        /**
         * takeUntil completes right after the first present key, so empties emit only until a key
         * appears.
         */
        repository.state.unwrapPresent()
            .map { OptionalValue.ofNullable(it.locations.firstNotNullOfOrNull { location -> location.keys.firstOrNull() }) }
            .distinctUntilChanged()
            .takeUntil { it.isPresent }
            .map(ResultMapper<Any, Any>())
            .map(StringLookupMapper<Any, Any>(sessions))
            .map(DeviceResolver<Any, Any>(this))
            .replay(1)
    }
    /**
     * PublishRelay keeps no buffer, so requests accepted before start subscribes are lost.
     */
    val retryRelay = PublishRelay.create<ResultCallback>()
    override fun start() {
        super.start()
        // The disposable stops the shared chain when this controller is disposed.
        addDisposable(state.connect())
        // flatMapSingle runs dispatches concurrently, so results may reach the handler out of
        // request order.
        addDisposable(
            retryRelay
                .flatMapSingle(DispatchFunction(this, 6) as Function<ResultCallback, Single<Any>>)
                .subscribe(ResultHandler.deviceFound)
        )
    }
}
