package app.di

import app.core.AdminQueueFactory
import app.core.AdminQueueResultsConverter
import app.core.BoltOperationRequest
import app.core.BooleanOr
import app.core.CallbackActions
import app.core.CharacteristicUuid
import app.core.CombinedStateController
import app.core.ConnectionSelectors
import app.core.ConnectionStateMappers
import app.core.ConnectionStateObserver
import app.core.DisposableController
import app.core.ISwipeControllerListener
import app.core.KoinHolder
import app.core.MainThreadGuard
import app.core.OptionalMapper
import app.core.OptionalValue
import app.core.PackageInfoFactory
import app.core.PushMappers
import app.core.RetryRules
import app.core.ServiceUuid
import app.core.SessionConsumers
import app.core.SubscriptionFinally
import app.core.VersionInfoQuery
import app.core.ViewModelConsumers
import app.params.LoggerFactory
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.UUID
import org.koin.core.scope.Scope

/**
 * Device state is exposed as ConnectableObservables. Nothing flows through them until start()
 * calls connect on each.
 */
public class DeviceController(
    public val name: String,
    public val source: BleScanViewModel,
    public val gateway: FirmwareSession,
    public val stateObserver: ConnectionStateObserver,
    scheduler: Scheduler,
    onRetry: () -> Unit,
    public val interactor: RequestGate,
    public val deviceViewModel: DeviceViewModel
) : DisposableController() {
    public val onRetry: () -> Unit = onRetry

    /**
     * Starts EMPTY so operationEvents has a selection to switch on before anything is chosen.
     */
    public val selectedDeviceRelay = BehaviorRelay.createDefault<OptionalValue<BoltOperationRequest>>(OptionalValue.EMPTY)

    public val enabledRelay = BehaviorRelay.createDefault<Boolean>(false)

    public val connectionStates: ConnectableObservable<ConnectionState2> = run {
        val distinctMapped = deviceViewModel.connection.connectionEvents.distinctUntilChanged()
            .map(ConnectionStateMappers.toConnectionState)
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val connectedStates: ConnectableObservable<Boolean> = run {
        val connection = deviceViewModel.connection
        // combineLatest emits nothing until both sources have produced at least one value.
        val combined = Observable.combineLatest(
            connection.observeConnected(false),
            DeviceStreams.readyStates(connection).publish(ConnectionSelectors(connection, 0)),
            BooleanOr
        )
        val distinctMapped = combined.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val batteryLevels: ConnectableObservable<BatteryLevel2> = run {
        val distinctMapped = deviceViewModel.batteryLevel.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val operationEvents: ConnectableObservable<OptionalValue<BoltStateEvent>> = run {
        // switchMap drops the stream for the previous selection whenever the selected request
        // changes.
        val switchMap = selectedDeviceRelay.switchMap(PackageInfoFactory(deviceViewModel, 2))
        val distinctMapped = switchMap.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val shortVersions: ConnectableObservable<OptionalValue<ShortVersion>> = run {
        val distinctMapped = deviceViewModel.shortVersion.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val statusReceivedFlags: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distinctMapped = deviceViewModel.statusReceived.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val connectedChanges: ConnectableObservable<Boolean> = run {
        // Unlike the sibling streams, this one has no distinctUntilChanged, so repeated values
        // pass through.
        val connected = deviceViewModel.connection.observeConnected(false)
        RxOperators.publishOnReplay(connected, scheduler)
    }

    public val flagSObs: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distinctMapped = deviceViewModel.flagSEnabled.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val flagLObs: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distinctMapped = deviceViewModel.flagLEnabled.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val flagNObs: ConnectableObservable<OptionalValue<Boolean>> = run {
        val distNo = deviceViewModel.flagNEnabled.distinctUntilChanged()
        RxOperators.publishOnReplay(distNo, scheduler)
    }

    public val provisionStatuses: ConnectableObservable<ProvisionStatus> = run {
        val distinctMapped = deviceViewModel.provisionStatus.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val rssiValues: ConnectableObservable<OptionalValue<Int>> = run {
        val distinctMapped = deviceViewModel.connection.rssi.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val hardwareFamilies: ConnectableObservable<OptionalValue<HardwareFamily>> = run {
        // Mapping happens before deduplication, so repeats are compared on the mapped values.
        val mapped = deviceViewModel.hardwareFamily.map(OptionalMapper())
        val distDev = mapped.distinctUntilChanged()
        RxOperators.publishOnReplay(distDev, scheduler)
    }

    public val deviceNames: ConnectableObservable<OptionalValue<String>> = run {
        val distinctMapped = deviceViewModel.deviceName.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val versionInfos: ConnectableObservable<VersionInfo2> = run {
        val distinctMapped = deviceViewModel.versionInfo.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val deviceIds: ConnectableObservable<OptionalValue<UUID>> = run {
        val distReg = deviceViewModel.deviceId.distinctUntilChanged()
        RxOperators.publishOnReplay(distReg, scheduler)
    }

    public val advertisements: ConnectableObservable<OptionalValue<Advertisement>> = run {
        val distinctMapped = deviceViewModel.advertisement.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val firmwareInfos: ConnectableObservable<OptionalValue<CurrentFirmwareInfo>> = run {
        val distinctMapped = deviceViewModel.firmwareInfo.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    public val deviceSettings: ConnectableObservable<OptionalValue<BleSettings4>> = run {
        val distinctMapped = deviceViewModel.settings.value.distinctUntilChanged()
        RxOperators.publishOnReplay(distinctMapped, scheduler)
    }

    /**
     * Starts at 0 and feeds countToEnabled, which gates the results subscription in start().
     */
    public val retryCountRelay = BehaviorRelay.createDefault(0)

    public override fun start() {
        // Each child is started, then added to disposables, so disposing this controller also
        // disposes them.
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
        // Connected only after the children are started, and each connection is kept so disposal
        // disconnects it.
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
        // Koin's getScope throws if the authed scope has not been created yet.
        val scope: Scope = KoinHolder.koin().getScope(KoinHolder.authedScope.value)
        val controller = scope.get<CombinedStateController> { LoggerFactory.forName(this@DeviceController) }
        controller.start()
        if (disposed) {
            disposables.isDisposed
        }
        disposables.add(controller)
        val combined = AdminQueueResultsConverter.combineAdminQueue(
            DeviceStreams.notifications(gateway.deviceConnectionStream, ServiceUuid.Primary.uuid, CharacteristicUuid.Push.uuid),
            RxOperators.unwrapPresent(gateway.sessionRelay)
        )
        val process = RxOperators.switchIfEnabled(combined, DeviceStreams.readyStates(gateway.deviceConnectionStream))
            .map(PushMappers(gateway, 1))
            .retry(RetryRules.onAnyError)
        // With no error consumer, an error that is not retried goes to RxJavaPlugins' global
        // handler.
        addDisposable(process.subscribe(ViewModelConsumers(deviceViewModel, 5)))
        val shortVersionStream = RxOperators.unwrapPresent(deviceViewModel.shortVersion.distinctUntilChanged())
        // Only present short versions reach the session, and the same version twice in a row is
        // passed once.
        addDisposable(shortVersionStream.subscribe(SessionConsumers(gateway, 4)))
        val observable = source.trackSubscription(source.resultsStream, true)
        val looper = MainThreadGuard.mainLooper
        addDisposable(RxOperators.switchIfEnabled(observable, retryCountRelay.map(ISwipeControllerListener.countToEnabled)).subscribe())
        // The action built from onRetry runs when this Disposable is disposed.
        addDisposable(Disposable.fromAction(CallbackActions(onRetry, 1)))
    }

    public fun <T : Any> trackSubscription(observable: Observable<T>): Observable<T> {
        // The hooks run on each subscribe, and once on completion, error or disposal.
        val doFinally = observable.doOnSubscribe(AdminQueueFactory(this, 0)).doFinally(SubscriptionFinally(this, 1))
        val looper = MainThreadGuard.mainLooper
        return doFinally
    }

    public fun fetchVersionInfo(query: VersionInfoQuery): Single<GetVersionInfoResponse> {
        // Nothing is sent until the Single is subscribed. The request waits for a ready
        // connection, then the secure session.
        val request = gateway.request(
            DeviceStreams.awaitReady(gateway.deviceConnectionStream).andThen(gateway.secureSession),
            VersionInfoRequest(gateway, query)
        )
        val doOn = gateway.withOperation(request, VersionInfoErrors, "getVersionInfo")
            .doOnSuccess(AdminQueueFactory(this, 1))
        val converted = stateObserver.guard(doOn, 1, false)
        // Runs under the GET_VERSION_INFO command type.
        return interactor.gate(converted, CommandType.GET_VERSION_INFO)
    }
}
