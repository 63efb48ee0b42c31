/*
 * Holds the reactive state and operations for one device address. Its fields resolve collaborators
 * from the authed Koin scope, mostly passing this view model as a parameter, and build
 * ConnectableObservables from the BLE manager, the data source and the device group session.
 * start() starts each collaborator and adds it to disposables, wires the retry-count relays,
 * resolves more scoped services, then connects the shared streams and registers teardown actions.
 * Subscribers to those streams receive nothing until start() has connected them.
 * startBoltOperation routes a request by its source and hands the resulting Single to
 * trackOperation, which fires the refresh and disconnect signals and times the call.
 */
package app.di

import app.core.ActionConsumer6
import app.core.ActionRunner2
import app.di.AdminQueueSyncer
import app.core.AllTrueCombiner
import app.core.BoltOperationRequest
import app.core.BoltStateController
import app.core.BooleanAndFunction
import app.core.CallbackDispatcher
import app.core.Choice
import app.core.DataSource2
import app.core.DeviceSettingsSession
import app.core.DeviceStatesSyncTask
import app.core.DispatchConsumer4
import app.core.DispatchFunction
import app.core.DisposableController
import app.core.EventConsumer
import app.core.FirstOrErrorMapper
import app.core.FunctionDispatch
import app.core.HomePresenter
import app.core.LocationRangeMapper
import app.core.KoinHolder
import app.core.OperationTimer
import app.core.OperationUpdater
import app.core.OptionalValue
import app.core.SwitchConsumer
import app.core.PairCombiner2
import app.core.ResponseMapper
import app.core.ResultMapper2
import app.core.ResultMapper4
import app.core.RetryingRequest
import app.core.SessionStateController
import app.core.SettingsMapper
import app.core.SourceStateMapper
import app.core.StateObserver
import app.core.StreamCombiner
import app.core.SwitchAction
import app.core.TripleFunction
import app.core.ValueMapper
import app.core.FirmwareUpdateSession
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable
import kotlin.jvm.internal.Ref
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class DeviceBoltViewModel(
  tokenRefreshMonitor: RetryingRequest,
  @JvmField
  val address: String,
  val session: BleScanViewModel,
  @JvmField
  val bleManager: DeviceController,
  val deviceSource: DataSource2,
  scheduler: Scheduler,
  val onDisconnect: () -> Unit
) : DisposableController() {

  /**
   * Resolved with the address rather than this view model; its session feeds lockStream,
   * authStream and bondStream.
   */
  val deviceGroup =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<HomePresenter> { parametersOf(address) }

  @JvmField
  val statusTracker =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<DeviceInfoViewModel>() { parametersOf(this) }

  val rssiMonitor =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
    .get<DeviceSession>() {
      parametersOf(this)
    }

  /**
   * Property initializers run in declaration order, so this must stay above stateSource, which
   * reads pairingHandler.stateRelay when it is resolved.
   */
  val pairingHandler =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<DeviceProxy>() {
        parametersOf(this, bleManager.gateway, CombinedStateObservable(this))
      }

  /**
   * Combines the pairing handler's state relay with the data source results; stateStream and
   * unlockStream both read its currentState, so it must be initialized before them.
   */
  val stateSource =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<StreamCombiner>() {
        parametersOf(
            this,
            pairingHandler.stateRelay,
            deviceSource.observeResults()
        )
      }

  @JvmField
  val stateStream =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<OperationUpdater>() {
        parametersOf(
            this, stateSource.currentState
            .distinctUntilChanged()
        )
      }

  val infoStream =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<SessionStateController>() {
        // Input is the BooleanAndFunction result of IsPresentGetter on the short version and the
        // connected flag, de-duplicated on both the version side and the combined value.
        parametersOf(
            this,
            Observable.combineLatest(
                bleManager.shortVersions
                    .map { IsPresentGetter(it as OptionalValue<Any>) }
                    .distinctUntilChanged(),
                bleManager.connectedStates,
                BooleanAndFunction.INSTANCE as BiFunction<Boolean, Boolean, Boolean>
            )
                .distinctUntilChanged()
        )
      }

  val summaryStream =
    KoinHolder.koin().getScope(KoinHolder.authedScope.value)
      .get<StateObserver>() {
        // combineLatest emits only after all three inputs have emitted at least once: the
        // VERSION_AT_LEAST check, the enabled flag and the isConnected mapping. AllTrueCombiner
        // then merges them.
        parametersOf(
            this,
            Observable.combineLatest(
                bleManager.shortVersions
                    .map(ValueMapper.VERSION_AT_LEAST as Function<OptionalValue<ShortVersion>, Boolean>)
                    .distinctUntilChanged(),
                deviceSource.observeEnabled(),
                bleManager.connectionStates
                    .map(ResultMapper2.isConnected as Function<ConnectionState2, Boolean>),
                AllTrueCombiner.INSTANCE as io.reactivex.rxjava3.functions.Function3<Boolean, Boolean, Boolean, Boolean>
            )
                .distinctUntilChanged()
        )
      }

  /**
   * Starts at 0; start() maps it through IsPositiveProperty to gate the device relay subscription.
   */
  val connectionCount: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)

  @JvmField
  val connectionState: ConnectableObservable<Choice> =
    deviceSource.observeProgress().publishOnReplay(scheduler)
  val nameStream: ConnectableObservable<OptionalValue<String>> =
    deviceSource.observeNames().publishOnReplay(scheduler)

  /**
   * The record list is seeded with EMPTY so the combination can emit as soon as firmwareInfos
   * emits, without waiting for the first stored record.
   */
  @JvmField
  val detailStream: ConnectableObservable<OptionalValue<TargetVersionInfo>> =
    Observable.combineLatest(
        deviceSource.observeRecordList()
            .startWithItem(OptionalValue.EMPTY as OptionalValue<TargetVersionInfo>),
        bleManager.firmwareInfos,
        PairCombiner2.PAIR_FIRST as BiFunction<OptionalValue<TargetVersionInfo>, OptionalValue<ClientFirmwareInfo>, Pair<*, *>>
    )
        .map(ResultMapper4.unwrapMessage as Function<Pair<*, *>, OptionalValue<TargetVersionInfo>>)
        .distinctUntilChanged()
        .publishOnReplay(scheduler)
  /**
   * switchMap drops the previous inner stream each time the record list emits again, so only the
   * latest record's mapping stays subscribed.
   */
  val lockStream: ConnectableObservable<OptionalValue<TargetVersionInfo>> =
    deviceGroup.session.observeRecordList()
        .switchMap(SettingsMapper<Any, Any>(deviceGroup) as Function<OptionalValue<TargetVersionInfo>, Observable<OptionalValue<TargetVersionInfo>>>)
        .distinctUntilChanged()
        .publishOnReplay(scheduler)
  val authStream: ConnectableObservable<OptionalValue<TargetVersionInfo>> =
    deviceGroup.session.observeRecords()
        .switchMap(SourceStateMapper<Any, Any>(deviceGroup) as Function<OptionalValue<TargetVersionInfo>, Observable<OptionalValue<TargetVersionInfo>>>)
        .distinctUntilChanged()
        .publishOnReplay(scheduler)
  /**
   * The same deduplicated currentState that stateStream receives, shared here as a connectable
   * stream.
   */
  val unlockStream: ConnectableObservable<OptionalValue<OperationHistory2>> =
    stateSource.currentState.distinctUntilChanged().publishOnReplay(scheduler)

  /**
   * The account's stream (the lock among its stored devices) is de-duplicated first, so an
   * unchanged account does not re-run the ownership mapping.
   */
  val bondStream: ConnectableObservable<Ownership> =
    Observable.combineLatest(
        bleManager.statusReceivedFlags,
        deviceGroup.session.observeFlags(),
        deviceGroup.session.observeFlags()
            .map { it.value == true }
            .distinctUntilChanged(),
        TripleFunction.INSTANCE_A as io.reactivex.rxjava3.functions.Function3<OptionalValue<Boolean>, OptionalValue<Boolean>, Boolean, Triple<*, *, *>>
    )
        .map(ResultMapper2.ownership as Function<Triple<*, *, *>, Ownership>)
        .distinctUntilChanged()
        .publishOnReplay(scheduler)

  /**
   * Each refreshSignal emission is switch-mapped through FirstOrErrorMapper over retryCount and
   * handed to EventConsumer; a new signal cancels a still-pending Single.
   */
  val refreshSignal: PublishRelay<Unit> = PublishRelay.create()
  val retryCount: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)

  /**
   * In start() the subscriber writes the mapped value plus one back into disconnectRetries, so a
   * mapped value of 2 is stored as 3.
   */
  val disconnectSignal: PublishRelay<Unit> = PublishRelay.create()
  @JvmField
  val disconnectRetries: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)

  /**
   * reconnectRetries is also read by the reconnectTimes pipeline through withLatestFrom, next to
   * its use in the reconnectSignal pipeline.
   */
  @JvmField
  val reconnectSignal: PublishRelay<Unit> = PublishRelay.create()
  @JvmField
  val reconnectRetries: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)

  /**
   * Each collaborator is started and then added to disposables, so disposing this controller
   * disposes all of them too.
   */
  override fun start() {
    super.start()

    deviceGroup.start()
    if (disposed) disposables.isDisposed
    disposables.add(deviceGroup)
    statusTracker.start()
    if (disposed) disposables.isDisposed
    disposables.add(statusTracker)
    rssiMonitor.start()
    if (disposed) disposables.isDisposed
    disposables.add(rssiMonitor)
    pairingHandler.start()
    if (disposed) disposables.isDisposed
    disposables.add(pairingHandler)
    stateSource.start()
    if (disposed) disposables.isDisposed
    disposables.add(stateSource)
    stateStream.start()
    if (disposed) disposables.isDisposed
    disposables.add(stateStream)
    infoStream.start()
    if (disposed) disposables.isDisposed
    disposables.add(infoStream)
    summaryStream.start()
    if (disposed) disposables.isDisposed
    disposables.add(summaryStream)

    addDisposable(
        refreshSignal
            .switchMapSingle(FirstOrErrorMapper<Unit, Int>(retryCount) as Function<Unit, Single<Int>>)
            .subscribe(EventConsumer(this, 2))
    )

    addDisposable(
        disconnectSignal
            .switchMapSingle(FirstOrErrorMapper<Unit, Int>(disconnectRetries) as Function<Unit, Single<Int>>)
            .subscribe { disconnectRetries.accept(it + 1) }
    )

    addDisposable(
        reconnectSignal
            .switchMapSingle(FirstOrErrorMapper<Unit, Int>(reconnectRetries) as Function<Unit, Single<Int>>)
            .subscribe(CallbackDispatcher(this, 1))
    )

    // Subscribed only for the effects of LocationRangeMapper; the subscription is released with
    // the controller.
    addDisposable(
        bleManager.gateway.timeRelay
            .flatMap(LocationRangeMapper(this, 0) as Function<Pair<Long, Long>, Observable<Any>>)
            .subscribe()
    )

    // reconnectRetries is a BehaviorRelay created with 0, so withLatestFrom always has a count to
    // pair. A reconnect time emitted after subscription is never dropped and becomes a Pair such
    // as (time, 0).
    addDisposable(
        bleManager.gateway.device.reconnectTimes
            .withLatestFrom(reconnectRetries, ::Pair)
            .flatMap(DispatchFunction(this, 1) as Function<Pair<Long, Int>, Observable<Any>>)
            .subscribe()
    )

    // These services are resolved inside start() rather than as fields, so each call to start()
    // resolves and starts another set.
    val memberScope = KoinHolder.authedScope

    val schedulerBoundService =
      KoinHolder.koin().getScope(memberScope.value)
        .get<SchedulerBoundService> { parametersOf(this) }
    schedulerBoundService.start()
    if (disposed) disposables.isDisposed
    disposables.add(schedulerBoundService)

    val boltStateController =
      KoinHolder.koin().getScope(memberScope.value)
        .get<BoltStateController> { parametersOf(address, bleManager.operationEvents) }
    boltStateController.start()
    if (disposed) disposables.isDisposed
    disposables.add(boltStateController)

    val deviceSettingsSession =
      KoinHolder.koin().getScope(memberScope.value)
        .get<DeviceSettingsSession> { parametersOf(address, bleManager.deviceSettings.map { OptionalValue.ofNullable(it.value?.first) }) }
    deviceSettingsSession.start()
    if (disposed) disposables.isDisposed
    disposables.add(deviceSettingsSession)

    val deviceStatesSyncTask =
      KoinHolder.koin().getScope(memberScope.value)
        .get<DeviceStatesSyncTask> { parametersOf(address, bleManager.flagLObs) }
    deviceStatesSyncTask.start()
    if (disposed) disposables.isDisposed
    disposables.add(deviceStatesSyncTask)

    val firmwareUpdateSession =
      KoinHolder.koin().getScope(memberScope.value)
        .get<FirmwareUpdateSession> { parametersOf(this) }
    firmwareUpdateSession.start()
    if (disposed) disposables.isDisposed
    disposables.add(firmwareUpdateSession)

    val adminQueueSyncer =
      KoinHolder.koin().getScope(memberScope.value)
        .get<AdminQueueSyncer> { parametersOf(this) }
    adminQueueSyncer.start()
    if (disposed) disposables.isDisposed
    disposables.add(adminQueueSyncer)

    // Connected only after every collaborator has started. Each connection is registered for
    // disposal, which disconnects the shared upstream subscription.
    addDisposable(connectionState.connect())
    addDisposable(nameStream.connect())
    addDisposable(detailStream.connect())
    addDisposable(lockStream.connect())
    addDisposable(authStream.connect())
    addDisposable(unlockStream.connect())
    addDisposable(bondStream.connect())

    // The device relay for this address is switched by switchIfEnabled on whether connectionCount,
    // mapped through IsPositiveProperty, is positive.
    addDisposable(
        session.deviceRelay(address, true)
            .switchIfEnabled(connectionCount.map(IsPositiveProperty))
            .subscribe()
    )

    // Teardown actions that run on disposal: ActionRunner2 over bleManager, then the onDisconnect
    // callback supplied by the owner.
    addDisposable(Disposable.fromAction(ActionRunner2(bleManager, 1)))

    addDisposable(Disposable.fromAction { onDisconnect() })
  }

  /**
   * With true, connectedStates goes through bleManager.trackSubscription; with false the raw
   * stream is returned.
   */
  fun relayOrDefault(isBluetooth: Boolean = true): Observable<*> =
    if (isBluetooth) bleManager.trackSubscription(bleManager.connectedStates) else bleManager.connectedStates

  fun statusObservable(fetchLatest: Boolean): Observable<OptionalValue<ShortVersion>> {
    return if (fetchLatest) bleManager.trackSubscription(bleManager.shortVersions) else bleManager.shortVersions
  }

  /**
   * Routing depends on enum ordinals, so reordering BoltOperationSource constants changes which
   * path a source takes. Ordinals 2 and 7 use the BLE gateway, 11 uses the data source, and any
   * other source throws IllegalStateException at call time, before a Single exists.
   */
  fun startBoltOperation(request: BoltOperationRequest): Single<OperateBoltResponse> {
    // Operation sources are matched by their enum position.
    val single: Single<OperateBoltResponse> = when (request.boltOperationSource.ordinal) {
      2, 7 -> {
        val connection = bleManager.gateway
        // The timeout is applied after runWithRetry, so the 30 second limit covers every retried
        // attempt together: waiting for a connection cycle, then the user session. Errors are
        // mapped to OperateBoltResponse under the "operateBolt" name.
        val operation = connection.mapErrorsOrDefault(
            connection.runWithRetry(
                awaitConnectionCycle(connection.device)
                    .andThen(connection.userSession),
                ConditionalRetryFactory(connection, request)
            )
                .timeout(30L, TimeUnit.SECONDS, connection.scheduler),
            ::OperateBoltResponse,
            "operateBolt"
        )
            .doOnSuccess(DispatchConsumer4(bleManager, request, 0))
        // The operation runs gated as an INTERACTIVE command, and SubscriptionLambda observes its
        // active flag.
        bleManager.interactor
            .gate(
                bleManager.stateObserver.trackSubscription(operation, 2, false),
                CommandType.INTERACTIVE
            )
            .observeWithFlag(SubscriptionLambda(bleManager, request))
      }

      // While the operation runs the selected-device relay holds the request, and an empty value
      // once it ends.
      11 -> {
        deviceSource
            .fetchItem(request)
            .doOnSuccess(ActionConsumer6(this, request, 0))
            .observeWithFlag { active: Boolean ->
              bleManager.selectedDeviceRelay.accept(
                  OptionalValue.ofNullable(if (active) request else null) as OptionalValue<BoltOperationRequest>
              )
            }
      }

      else -> error("Unexpected bolt operation source: ${request.boltOperationSource}")
    }
    // Both routed paths end here, so every bolt operation fires the signals and is timed.
    return trackOperation(single, request)
  }

  /**
   * The values that bondStream emits after ResultMapper2.ownership maps the combined flags.
   */
  enum class Ownership {
    NOT_OWNED,
    OWNED,
    OWNED_BY_CURRENT_USER,
    OWNED_BY_ANOTHER_USER,
    UNKNOWN
  }

  /**
   * Both signals fire when this is called, not when the Single is subscribed. A Single that is
   * never subscribed still bumps disconnectRetries. The LongRef is shared by the subscribe and
   * success hooks, so a second subscription to the same Single overwrites the start time.
   */
  fun <T : Any> trackOperation(
    single: Single<T>,
    request: Any?
  ): Single<T> {
    refreshSignal.accept(Unit)
    disconnectSignal.accept(Unit)

    val startTime = Ref.LongRef()
    return single
        .doOnSubscribe(SwitchConsumer(startTime, 2))
        .doOnSuccess(OperationTimer(startTime, statusTracker, request, 0))
  }

  /**
   * With true, the device-info state goes through bleManager.trackSubscription; with false the raw
   * stream is returned.
   */
  fun ownershipStates(withLatest: Boolean): Observable<HardwareFamily> =
    if (withLatest) bleManager.trackSubscription(bleManager.deviceViewModel.deviceInfoState) else bleManager.deviceViewModel.deviceInfoState
}
