package app.core

import app.di.DeviceBoltViewModel
import app.di.DeviceSessionRegistry
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

/**
 * The lock's telemetry reader: each time the lock becomes ready (the trigger turns true) it asks
 * for the lock's telemetry (SelectorMapper 14) and keeps a non-empty answer in the store
 * (DispatchConsumer2 2), then tells [newResults].
 */
class StateObserver(
    @JvmField val api: DeviceBoltViewModel,
    private val mainScheduler: Scheduler,
    private val trigger: Observable<*>,
    @JvmField val store: DeviceSessionRegistry,
) : DisposableController() {

    @JvmField val newResults: PublishRelay<Unit> = PublishRelay.create()

    override fun start() {
        super.start()
        addDisposable(
            trigger.map { it == true }
                .filter { it }
                .observeOn(mainScheduler)
                .switchMapSingle(SelectorMapper(this, 14) as Function<Boolean, io.reactivex.rxjava3.core.Single<Any>>)
                .subscribe(DispatchConsumer2(this, newResults, 2))
        )
    }
}
