package app.di

import app.core.ResultMapper2 as DeviceState
import app.core.DeviceSwitch1
import app.core.DisposableController
import app.core.PairFunction
import app.core.ValueMapper
import app.core.pairWithLatest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Pushes device updates when connection status and firmware version change; the subscription is
 * held through addDisposable until the controller is disposed.
 */
class SchedulerBoundService(
    private val connectionRepository: ConnectionRepository,
    private val scheduler: Scheduler
) : DisposableController() {

    override fun start() {
        super.start()
        val statusObservable = connectionRepository.statusObservable(false).unwrapPresent()
        val bleStateObservable = connectionRepository.bleStateObservable.unwrapPresent
        val versionInfoObservable = bleStateObservable
            .map { bleState -> bleState.version }
            .map(ValueMapper.fromVersion)

        // throttleLast keeps only the latest change per second on the injected scheduler. Device
        // states with an error are dropped, and switchMapSingle abandons an unfinished update when
        // a newer one arrives.
        addDisposable(
            Observable
                .combineLatest(
                    statusObservable,
                    versionInfoObservable,
                    PairFunction.PAIR_ONE
                )
                .map(DeviceState.statesDiffer)
                .filter { it as Boolean }
                .map(DeviceSwitch1.jniSharedSecret)
                .switchIfEnabled(with(DeviceStreams) { connectionRepository.observeDeviceState(false) })
                .throttleLast(1L, TimeUnit.SECONDS, scheduler)
                .pairWithLatest(with(DeviceStreams) { connectionRepository.observeDeviceState(false) })
                .filter { (deviceState, _) -> deviceState.error == null }
                .map { (_, device) -> device }
                .switchMapSingle { device -> connectionRepository.updateDevice(device) }
                .subscribe()
        )
    }

}
