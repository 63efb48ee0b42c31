/*
 * Exposes one device's connection and status data as hot streams and runs its setup and version
 * queries. Each stream comes from the DeviceViewModel or its session, is deduplicated with
 * distinctUntilChanged, and is turned into a ConnectableObservable by publishOnReplay on the given
 * scheduler, so none subscribes to its source until start() connects it. start() starts the child
 * components, connects every stream, builds a CombinedStateController with this controller, and
 * feeds characteristic pushes into the view model. fetchVersionInfo returns a lazy request that
 * waits for a connection cycle and then passes through the state observer and the gate.
 */
package app.di

import app.core.AdminQueueFactory
import app.core.BoltOperationRequest
import app.core.BooleanOr
import app.core.CombinedStateController
import app.core.ConnectionStateObserver
import app.core.DisposableController
import app.core.KoinHolder
import app.core.MainThreadGuard
import app.core.OptionalValue
import app.core.PushMappers
import app.core.SwitchAction
import app.core.BleService
import app.core.ServiceUuid
import app.core.SessionConsumers
import app.core.SubscriptionFinally
import app.core.VersionInfoQuery
import app.core.ViewModelConsumers
import org.koin.core.parameter.parametersOf
import io.reactivex.rxjava3.functions.BiFunction
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.UUID
import org.koin.core.scope.Scope

/**
 * name selects this device's entry in source.deviceRelay, and onRetry is also wrapped in a
 * SwitchAction that runs when the controller's disposables are disposed.
 */
public class DeviceController(
    @JvmField
    public val name: String,
    @JvmField
    public val source: BleScanViewModel,
    @JvmField
    public val gateway: FirmwareSession,
    @JvmField
    public val stateObserver: ConnectionStateObserver,
    scheduler: Scheduler,
    onRetry: () -> Unit,
    @JvmField
    public val interactor: RequestGate,
    @JvmField
    public val deviceViewModel: DeviceViewModel
) : DisposableController() {
    public val onRetry: () -> Unit = onRetry

    /**
     * Starts EMPTY. SubscriptionLambda writes either the held request or EMPTY here, and
     * operationEvents re-subscribes to deviceStatus on every value.
     */
    public val selectedDeviceRelay = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<BoltOperationRequest>)

    /**
     * Starts false, so any subscriber gets false until some value is accepted.
     */
    public val enabledRelay = BehaviorRelay.createDefault<Boolean>(false)

    @JvmField
    public val connectionStates: ConnectableObservable<ConnectionState2> = run {
        // Deduplicates before mapping by enum name. A state name with no matching ConnectionState2
        // constant makes valueOf throw IllegalArgumentException, which ends the stream with an
        // error.
        val distinctMapped = deviceViewModel.session.stateRelay.distinctUntilChanged()
            .map { ConnectionState2.valueOf(it.name) }
        distinctMapped.publishOnReplay(scheduler)
    }

    public val connectedStates: ConnectableObservable<Boolean> = run {
        val connection = deviceViewModel.session
        // combineLatest emits nothing until both sources have emitted once. After that it emits
        // the BooleanOr result of the latest pair on each change, and repeated results are dropped
        // afterwards.
        val combined = Observable.combineLatest(
            connection.observeConnected(false),
            observeConnectionState(connection),
            BooleanOr.INSTANCE as BiFunction<Boolean, Boolean, Boolean>
        )
        val distinctMapped = combined.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val batteryLevels: ConnectableObservable<BatteryLevel2> = run {
        val distinctMapped = deviceViewModel.connectionState.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val operationEvents: ConnectableObservable<OptionalValue<BoltStateEvent>> = run {
        // The relay's value is ignored. Each emission, EMPTY included, drops the old deviceStatus
        // subscription and starts a new one.
        val switchMap = selectedDeviceRelay.switchMap { deviceViewModel.deviceStatus }
        val distinctMapped = switchMap.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val shortVersions: ConnectableObservable<OptionalValue<ShortVersion>> = run {
        val distinctMapped = deviceViewModel.deviceAdvertisement.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    @JvmField
    public val statusReceivedFlags: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distinctMapped = deviceViewModel.statusReceived.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    @JvmField
    public val connectedChanges: ConnectableObservable<Boolean> = run {
        val connected = deviceViewModel.session.observeConnected(false)
        connected.publishOnReplay(scheduler)
    }

    public val flagSObs: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distinctMapped = deviceViewModel.operationEnabled.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val flagLObs: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distinctMapped = deviceViewModel.flagStateL.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val flagNObs: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distNo = deviceViewModel.flagStateN.distinctUntilChanged()
        distNo.publishOnReplay(scheduler)
    }

    @JvmField
    public val provisionStatuses: ConnectableObservable<ProvisionStatus> = run {
        val distinctMapped = deviceViewModel.fetchState.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val rssiValues: ConnectableObservable<OptionalValue<Int>> = run {
        val distinctMapped = deviceViewModel.session.rssiRelay.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val hardwareFamilies: ConnectableObservable<OptionalValue<HardwareFamily>> = run {
        // Unlike the other streams, this one wraps each item in OptionalValue itself, before
        // deduplication.
        val mapped = deviceViewModel.deviceInfoState.map { OptionalValue(it) }
        val distDev = mapped.distinctUntilChanged()
        distDev.publishOnReplay(scheduler)
    }

    public val deviceNames: ConnectableObservable<OptionalValue<String>> = run {
        val distinctMapped = deviceViewModel.deviceName.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val versionInfos: ConnectableObservable<OptionalValue<VersionInfo2>> = run {
        val distinctMapped = deviceViewModel.deviceResponse.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val deviceIds: ConnectableObservable<OptionalValue<UUID>> = run {
        val distReg = deviceViewModel.deviceId.distinctUntilChanged()
        distReg.publishOnReplay(scheduler)
    }

    @JvmField
    public val advertisements: ConnectableObservable<OptionalValue<Advertisement>> = run {
        // sharedDeviceObservable.value is read only once, when the controller is constructed.
        val distinctMapped = deviceViewModel.sharedDeviceObservable.value.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    public val firmwareInfos: ConnectableObservable<OptionalValue<ClientFirmwareInfo>> = run {
        val distinctMapped = deviceViewModel.deviceCommand.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    @JvmField
    public val deviceSettings: ConnectableObservable<OptionalValue<Pair<DeviceSettings, java.util.Date>>> = run {
        val distinctMapped = deviceViewModel.lastSeenDate.distinctUntilChanged()
        distinctMapped.publishOnReplay(scheduler)
    }

    @JvmField
    public val retryCountRelay = BehaviorRelay.createDefault(0)

    /**
     * Each child is started and then added to disposables, so disposing the controller disposes it
     * as well. Every stream is connected before the CombinedStateController is built with this
     * controller.
     */
    public override fun start() {
        super.start()
        gateway.start()
        if (disposed) {
            disposables.isDisposed
        }
        disposables.add(gateway)
        stateObserver.start()
        if (disposed) {
            disposables.isDisposed
        }
        disposables.add(stateObserver)
        interactor.start()
        if (disposed) {
            disposables.isDisposed
        }
        disposables.add(interactor)
        deviceViewModel.start()
        if (disposed) {
            disposables.isDisposed
        }
        disposables.add(deviceViewModel)
        // connect() subscribes the stream to its source. Keeping the returned Disposable means
        // disposing the controller disconnects the stream.
        addDisposable(connectionStates.connect())
        addDisposable(connectedStates.connect())
        addDisposable(batteryLevels.connect())
        addDisposable(operationEvents.connect())
        addDisposable(hardwareFamilies.connect())
        addDisposable(shortVersions.connect())
        addDisposable(statusReceivedFlags.connect())
        addDisposable(connectedChanges.connect())
        addDisposable(flagSObs.connect())
        addDisposable(flagLObs.connect())
        addDisposable(flagNObs.connect())
        addDisposable(provisionStatuses.connect())
        addDisposable(rssiValues.connect())
        addDisposable(deviceNames.connect())
        addDisposable(versionInfos.connect())
        addDisposable(deviceIds.connect())
        addDisposable(advertisements.connect())
        addDisposable(firmwareInfos.connect())
        addDisposable(deviceSettings.connect())
        // The authenticated Koin scope must already exist, because getScope throws when no scope
        // has that id.
        val scope: Scope = KoinHolder.koin().getScope(KoinHolder.authedScope.value)
        val controller = scope.get<CombinedStateController> { parametersOf(this@DeviceController) }
        controller.start()
        if (disposed) {
            disposables.isDisposed
        }
        disposables.add(controller)
        // These are notifications from the characteristic of that service. withLatestFrom drops
        // any payload that arrives before the unwrapped session relay has emitted.
        val combined = observeCharacteristic(gateway.device, BleService.FdbfService.serviceUuid, ServiceUuid.ServiceUuid10.uuid)
            .withLatestFrom(gateway.sessionRelay.unwrapPresent()) { payload, session -> Pair(payload, session) }
        // The retry predicate logs the error and returns true. Any error, including a failure
        // inside PushMappers, therefore resubscribes the whole chain instead of ending it.
        val process = combined.switchIfEnabled(observeConnectionState(gateway.device))
            .map(PushMappers(gateway, 1))
            .retry { th ->
                Timber.tag("Device").e("Failed to parse SystemStatus with " + th.javaClass.simpleName + ": " + th.message)
                true
            }
        addDisposable(process.subscribe(ViewModelConsumers(deviceViewModel, 5)))
        // Builds its own deduplicated chain over deviceAdvertisement instead of sharing
        // shortVersions, and passes only unwrapped values to SessionConsumers.
        val shortVersionStream = deviceViewModel.deviceAdvertisement.distinctUntilChanged().unwrapPresent()
        addDisposable(shortVersionStream.subscribe(SessionConsumers(gateway, 4)))
        val observable = source.deviceRelay(name, true)
        val looper = MainThreadGuard.mainLooper
        // The subscription has no consumer and is kept only for the chain's side effects, gated by
        // retryCountRelay through IsPositiveProperty.
        addDisposable(observable.switchIfEnabled(retryCountRelay.map(IsPositiveProperty)).subscribe())
        // Runs SwitchAction(onRetry, 0) once, at the moment this disposable is disposed along with
        // the controller.
        addDisposable(Disposable.fromAction(SwitchAction(onRetry, 0)))
    }

    /**
     * Attaches hooks bound to this controller: AdminQueueFactory on subscribe, and
     * SubscriptionFinally after completion, error or disposal. Items pass through unchanged.
     */
    public fun <T : Any> trackSubscription(observable: Observable<T>): Observable<T> {
        val doFinally = observable.doOnSubscribe(AdminQueueFactory(this, 0)).doFinally(SubscriptionFinally(this, 1))
        val looper = MainThreadGuard.mainLooper
        return doFinally
    }

    /**
     * Nothing runs until the returned Single is subscribed.
     */
    public fun fetchVersionInfo(query: VersionInfoQuery): Single<GetVersionInfoResponse> {
        // runWithRetry takes the user session only after awaitConnectionCycle completes, and then
        // applies VersionInfoRequest with the query.
        val request = gateway.runWithRetry(
            awaitConnectionCycle(gateway.device).andThen(gateway.userSession),
            VersionInfoRequest(gateway, query)
        )
        // Errors go through mapErrorsOrDefault, with UnexpectedVersionInfoError as the fallback
        // and "getVersionInfo" as the label. A success also runs AdminQueueFactory(this, 1).
        val doOn = gateway.mapErrorsOrDefault(request, UnexpectedVersionInfoError, "getVersionInfo")
            .doOnSuccess(AdminQueueFactory(this, 1))
        val converted = stateObserver.trackSubscription(doOn, 1, false)
        // The request is tracked by the state observer first and then passed through the gate
        // tagged GET_VERSION_INFO.
        return interactor.gate(converted, CommandType.GET_VERSION_INFO)
    }
}
