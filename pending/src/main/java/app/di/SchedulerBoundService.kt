package app.di

import app.core.ResultMapper2 as DeviceState
import app.core.GetVersionInfoRequest
import app.core.DisposableController
import app.core.PairFunction
import app.core.ValueMapper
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
        val bleStateObservable = connectionRepository.bleManager.versionInfos.unwrapPresent()
        val versionInfoObservable = bleStateObservable
            .map { bleState -> bleState.version }
            .map { ShortVersion(it.major, it.minor) }

        // throttleLast keeps only the latest change per second on the injected scheduler. A version
        // that differs from the advertised one fetches the lock's version info again, and
        // switchMapSingle abandons an unfinished fetch when a newer one arrives.
        addDisposable(
            Observable
                .combineLatest(
                    statusObservable,
                    versionInfoObservable,
                    PairFunction.PAIR_ONE
                )
                .map(DeviceState.statesDiffer)
                .filter { it as Boolean }
                .map { GetVersionInfoRequest.INSTANCE }
                .switchIfEnabled(with(DeviceStreams) { connectionRepository.observeDeviceState(false) })
                .throttleLast(1L, TimeUnit.SECONDS, scheduler)
                .switchMapSingle { request -> connectionRepository.bleManager.fetchVersionInfo(request) }
                .subscribe()
        )
    }

}
