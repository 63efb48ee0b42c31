/*
 * Drives scanning engagement for a device session once start runs: armed, or an aggressive scanner
 * count above zero, makes one shared boolean. That boolean is replayed and auto-connected, and its
 * upstream disposable is kept in the controller's disposables. One subscription runs
 * DispatchFunction3's single each time the flag turns true. The other passes every change of the
 * flag through SwitchFunction.
 */
package app.di

import app.core.BooleanOr
import app.core.DispatchFunction3
import app.core.DisposableController
import app.core.EventListener
import app.core.SwitchFunction
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class DeviceSession(
    @JvmField val bleStore: EventListener,
    @JvmField val scannerController: BleScanner,
    @JvmField val operationQueue: DeviceBoltViewModel,
    @JvmField val ioScheduler: Scheduler
) : DisposableController() {
    @JvmField val commandRelay = PublishRelay.create<OperationStatus>()
    @JvmField val responseRelay = PublishRelay.create<Unit>()
    @JvmField val notificationRelay = PublishRelay.create<ArmResult>()
    @JvmField val armed = BehaviorRelay.createDefault(false)
    /**
     * Counts aggressive scan requests; any value above zero engages scanning just as armed does.
     */
    @JvmField val aggressiveScannerCount = BehaviorRelay.createDefault(0)

    override fun start() {
        super.start()

        // Example: armed false with count 2 yields true, and count back to 0 then yields false; a
        // repeat, such as armed turning true while count is 1, is dropped.
        val scannerEngagedPerms = Observable.combineLatest(
            armed,
            aggressiveScannerCount.map(IsPositiveProperty),
            BooleanOr.INSTANCE as BiFunction<Boolean, Boolean, Boolean>
        )
            .distinctUntilChanged()
            .replayAutoConnect { disposable ->
                // The shared upstream connection is owned by this controller's disposables.
                if (disposed) {
                    disposables.isDisposed
                }
                disposables.add(disposable)
            }

        // switchMapSingle disposes a still-pending single when a newer true arrives.
        addDisposable(
            scannerEngagedPerms
                .filter { it }
                .switchMapSingle(DispatchFunction3(scannerEngagedPerms, this, 1) as Function<Boolean, Single<Any>>)
                .subscribe()
        )
        // Unlike the first chain, this one also reacts to false, so SwitchFunction's previous
        // stream is disposed on each flip.
        addDisposable(
            scannerEngagedPerms
                .distinctUntilChanged()
                .switchMap(SwitchFunction(this, 4) as Function<Boolean, Observable<Any>>)
                .subscribe()
        )
    }

    /**
     * The arming's and the RSSI read's retry policy (ConnectFunction2, ArmTouchToUnlockMapper):
     * no further attempt, the timeout or error passes on.
     */
    object TimeoutFallback : (Int, Int, Throwable) -> Int? {
        override fun invoke(attempt: Int, value: Int, error: Throwable): Int? = null
    }
}
