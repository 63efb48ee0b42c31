/*
 * Subscribes, on start, to three device streams and hands their items to dispatch objects bound to
 * this proxy, then reads the kept operation history back as events. Each subscription is added to
 * the controller's disposables, so disposing the controller ends them all. stateRelay is the
 * shared state that historyEvents reads.
 */
package app.di

import app.core.BooleanAndFunction
import app.core.CallbackDispatcher
import app.core.ChainedFunction
import app.core.DispatchConsumer5
import app.core.DisposableController
import app.core.OptionalValue
import app.core.RxMapper
import app.core.SwitchConsumer
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import app.di.DeviceStreams.observeDeviceState

class DeviceProxy(
    val states: Observable<OptionalValue<BoltStateEvent>>,
    val device: DeviceBoltViewModel,
    val isLocked: () -> Observable<Boolean>,
    val scheduler: Scheduler
) : DisposableController() {

    /**
     * Starts with the empty value, so value!! in historyEvents holds even before any history
     * arrives, and the empty state gives an empty event list.
     */
    val stateRelay: BehaviorRelay<OptionalValue<ClientOperationHistory>> =
        BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<ClientOperationHistory>)

    override fun start() {
        super.start()

        // A bolt event without a nonce can't extend the kept history, so the lock's latest ten
        // entries are read instead and merged in (DispatchConsumer5 4, this proxy's kind).
        addDisposable(states.unwrapPresent()
            .filter { it.nonceByte == null }
            .switchMapSingle { with(DeviceStreams) { device.getOperationHistory(10) } }
            .subscribe(DispatchConsumer5(this, 4))
        )

        // The result emits only when the combined flag of connection presence and device state
        // changes. The replay connection's disposable goes into disposables so it ends with the
        // controller.
        addDisposable(Observable.combineLatest(
            device.connectionState.map(RxMapper.IS_PRESENT).distinctUntilChanged(),
            device.observeDeviceState(false),
            BooleanAndFunction.INSTANCE
        )
            .distinctUntilChanged()
            .replayAutoConnect { conn ->
                if (disposed) {
                    disposables.isDisposed
                }
                disposables.add(conn)
            }
            .switchMap(ChainedFunction(this, 5) as Function<Any, Observable<Any>>)
            .subscribe(SwitchConsumer(this, 4))
        )

        // Only events that carry a nonce go into the history.
        addDisposable(device.bleManager.operationEvents.unwrapPresent()
            .filter { it.nonceByte != null }
            .subscribe(CallbackDispatcher(this, 6))
        )
    }

    /**
     * Reads the history at call time but filters lazily, taking events while their id differs from
     * the compared id, which starts at sequenceId minus 1. Example: with sequenceId 5 and ids 7,
     * 6, 3, it takes 7 and stops at 6, since 6 is 7 minus 1; a first id of 4 yields nothing. A
     * null sequenceId takes only leading null-id events. previousOperationId lives outside the
     * sequence, so a second pass starts where the first stopped.
     */
    fun historyEvents(sequenceId: Int?): Sequence<ClientOperationEvent> {
        var previousOperationId: Int? = sequenceId?.minus(1)
        val history = stateRelay.value!!.value
        return (history?.events ?: emptyList())
            .asSequence()
            .takeWhile { event ->
                event.sequenceId == null ||
                        (previousOperationId != null && event.sequenceId != previousOperationId)
            }
            // Each taken event moves the compared id to the one before it.
            .onEach { event ->
                previousOperationId = event.sequenceId?.minus(1)
            }
    }
}
