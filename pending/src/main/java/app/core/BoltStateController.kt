package app.core

import app.di.BoltStateEvent
import app.di.BoltStateEvent.BoltStateEventSource
import app.di.DeviceType
import app.di.ErrorResultMapper6
import app.di.NetworkStatusMonitor
import app.di.RelayStore
import app.di.TransferResult
import app.di.observeDeviceByBleName
import app.di.switchIfEnabled
import app.di.unwrapPresent
import co.evmeto.network.server.data.UpdateBoltStateRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import retrofit2.HttpException

/**
 * In no file: the device scope's bolt-state upload (ObservableServiceFactory's product,
 * DeviceBoltViewModel starts it), written from its callers and its twins DeviceStatesSyncTask and
 * DeviceSettingsSession. While online, a bolt state the lock reports (FunctionDispatch 7 decides
 * which) is sent to the server, the newest only; ActionConsumer 3 then stores it in the locations.
 */
class BoltStateController(
    @JvmField val boltModel: RetryingRequest,
    deviceId: String,
    @JvmField val commandsStream: Observable<OptionalValue<BoltStateEvent>>,
    deviceRepository: RelayStore,
    @JvmField val mainScheduler: Scheduler,
    @JvmField val cpuScheduler: NetworkStatusMonitor,
) : DisposableController() {
    @JvmField val boltId = deviceId
    @JvmField val boltService = deviceRepository

    override fun start() {
        super.start()
        addDisposable(
            Observables.combineLatest(commandsStream.unwrapPresent(), boltService.observeDeviceByBleName(boltId).unwrapPresent())
                .map(FunctionDispatch(this, 7))
                .let { it as Observable<OptionalValue<UpdateBoltStateRequest>> }
                .switchIfEnabled(cpuScheduler.isOnline)
                .unwrapPresent()
                .distinctUntilChanged()
                .switchMapSingle { request -> upload(request).map { request to it } }
                .observeOn(mainScheduler)
                .subscribe(ActionConsumer(this, 3)),
        )
    }

    /** A 200 answer is an upload without error; any failure becomes ERROR_UNEXPECTED. */
    private fun upload(request: UpdateBoltStateRequest): Single<TransferResult> =
        boltModel.fetchWithTimeoutAndFallback(
            boltModel.api.updateBoltState(request).map { if (it.code() == 200) TransferResult() else throw HttpException(it) },
            ErrorResultMapper6,
            "updateBoltState",
        )

    companion object {
        /** Bolt states still moving or unknown: not uploaded. */
        @JvmField val ALLOWED_STATES = setOf(DeviceType.RETRACTING, DeviceType.EXTENDING, DeviceType.UNKNOWN)

        /** Events that came from the server: not sent back to it. */
        @JvmField val ALLOWED_OPERATIONS = setOf(BoltStateEventSource.SERVER)
    }
}
