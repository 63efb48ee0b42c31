/*
 * Exposes one BLE-named device's state as RxJava streams and one-shot Singles, all keyed by
 * bleName. Many streams read localStore's device record for that name, map one field through a
 * small optional mapper and drop consecutive duplicates. The one-shot getters take the first value
 * from merged or combined sources. Several of them merge the cached record with errorSource's
 * entry for the same name, so whichever emits first supplies the answer. fetchItem zips nonce,
 * device id, challenge, group id and current firmware, then hands all five to a workflow function.
 */
package app.di

import app.core.BytesMapper
import app.core.BoltOperationRequest
import app.core.ClientDeviceRepository
import app.core.CompositeFunction
import app.core.Combine4Function
import app.core.DfuWorkflowFunction
import app.core.Choice
import app.core.MapFunction
import app.core.MatchNameFunction
import app.core.MappingFunction3
import app.core.OptionalValue
import app.core.PairFunction
import app.core.ReplayingRepository
import app.core.ResponseMapper
import app.core.RetryingRequest
import app.core.RxMapper
import app.core.SwitchFunction
import app.core.ValueConverter
import app.core.ServiceRegistry.ServiceEntry
import app.core.ValueMapper
import app.core.ByteConverterFunction
import app.core.PairOrNotEqualFunction
import app.core.ConnectionHolder
import app.core.ClockSource
import app.core.DeviceStatusHolder
import app.core.StateRelayController
import app.core.BooleanStateSource
import app.core.DataSource2
import app.core.ResultMapper3
import app.core.combineResults
import app.core.observeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.UUID

/**
 * bleName is the key for every lookup into localStore and errorSource; the other constructor
 * values are the sources the streams draw from.
 */
class SidewalkDeviceRepository(
    val screenStore: ReplayingRepository,
    val dataProvider: DeviceRepository,
    val factory: RetryingRequest,
    val bleName: String,
    val connectionState: BooleanStateSource,
    val localStore: DeviceRepositoryCache,
    val pointProvider: Scheduler,
    val triggerLocation: NetworkStatusMonitor,
    val errorSource: StateRelayController,
    val displayState: DeviceStatusHolder,
    val timeSource: ConnectionHolder,
    val controller: ClockSource
) : ClientDeviceRepository, DataSource2 {
  /**
   * Emits a Choice whenever the account state, the cached device, its location or the shared
   * display state changes. Every source must emit once before anything comes out. skip(1) drops
   * the timer's first tick, so only later ticks reach restartOnTick.
   */
  override fun observeProgress(): Observable<Choice> =
        Observable.combineLatest(
                dataProvider.stateObservable,
                localStore.observeDeviceByBleName(bleName),
                localStore.observeComponentWithName(bleName),
                displayState.sharedState,
                Combine4Function.KIND_0,
            )
            .map(ResponseMapper.toAccessChoice)
            .restartOnTick(controller.timer.skip(1).map(ValueMapper.RETURN_UNIT) as Observable<Unit>)
            .distinctUntilChanged() as Observable<Choice>

  /**
   * Maps localStore.stateRelay through a matcher built with bleName, so each relay emission
   * becomes this device's optional flag.
   */
  override fun observeFlags(): Observable<OptionalValue<Boolean>> =
        localStore.stateRelay
            .map(MatchNameFunction<Any, Any>(bleName))
            .distinctUntilChanged()
            .distinctUntilChanged() as Observable<OptionalValue<Boolean>>

  override fun fetchItem(request: BoltOperationRequest): Single<OperateBoltResponse> {
    // Throws IllegalStateException for any source other than SIDEWALK, before any stream is
    // subscribed.
    check(request.boltOperationSource == LockSource.SIDEWALK)
    // zip waits for all five Singles. If any fails, for example a firstOrError whose stream
    // completes empty, the whole request fails with that error and the workflow never runs.
    return Single.zip(
            getNonce(), getDeviceId(), getChallenge(), getGroupId(), observeUpdates().firstOrError(), CompositeFunction.KIND_0)
        .flatMap(DfuWorkflowFunction(this, request, 1) as Function<Any, Single<OperateBoltResponse>>)
  }

  /**
   * Reduces each present device record to its firmware. distinctUntilChanged passes on only real
   * version changes, not every record update.
   */
  override fun observeUpdates(): Observable<VersionInfo2> {
    return localStore
        .observeDeviceByBleName(bleName)
        .unwrapPresent()
        .map(MapFunction(DeviceInfo::firmware, 1))
        .distinctUntilChanged() as Observable<VersionInfo2>
  }

  /**
   * takeUntil forwards the matching item before completing. A sequence UNKNOWN, UNKNOWN, X
   * therefore emits UNKNOWN once and then X, and the stream completes.
   */
  override fun observeEvents(): Observable<HardwareFamily> {
    return localStore
        .observeDeviceByBleName(bleName)
        .map(ResultMapper3.MAPPER_4)
        .takeUntil { it as HardwareFamily != HardwareFamily.UNKNOWN }
        .distinctUntilChanged() as Observable<HardwareFamily>
  }

  /**
   * Pairs each device record with the account's creation date. The date side only emits once a
   * present account state exists.
   */
  override fun observeDetails(): Observable<OptionalValue<Pair<ClientDeviceSettings, Date>>> {
    return localStore
        .observeDeviceByBleName(bleName)
        .combineResults(
            dataProvider.stateObservable.unwrapPresent().map(ValueConverter(UserProfile2::createdAt, 0)))
        .map(RxMapper.PAIR_WITH_DATE as Function<Any, OptionalValue<Pair<ClientDeviceSettings, Date>>>)
        .distinctUntilChanged()
  }

  override fun observeNames(): Observable<OptionalValue<String>> {
    return localStore
        .observeDeviceByBleName(bleName)
        .map(OptionalNameMapper())
        .distinctUntilChanged()
  }

  /**
   * isOnline is part of the combination, so connectivity changes re-emit even when the record is
   * unchanged. distinctUntilChanged then drops results equal to the previous one.
   */
  override fun observeStatuses(): Observable<OptionalValue<SidewalkInfo>> {
    return Observable.combineLatest(
            localStore.observeDeviceByBleName(bleName).map(OptionalStatusMapper()),
            triggerLocation.isOnline,
            PairFunction.PAIR_ZERO)
        .map(ValueMapper.PAIR_WITH_FLAG)
        .distinctUntilChanged() as Observable<OptionalValue<SidewalkInfo>>
  }

  override fun observeLabels(): Observable<OptionalValue<String>> {
    // Completes once a present value has been emitted.
    return localStore
        .observeDeviceByBleName(bleName)
        .map(OptionalPinMapper())
        .distinctUntilChanged()
        .takeUntil { it.isPresent }
  }

  override fun observeRecordList(): Observable<OptionalValue<TargetVersionInfo>> {
    return localStore
        .observeDeviceByBleName(bleName)
        .map(OptionalVersionMapper())
        .distinctUntilChanged()
  }

  /**
   * Reads the nested record for the name rather than the device record, and exposes its
   * credentials as the target version.
   */
  override fun observeRecords(): Observable<OptionalValue<TargetVersionInfo>> {
    return localStore
        .observeNestedByName(bleName)
        .map(OptionalHeaderMapper())
        .distinctUntilChanged()
  }

  /**
   * merge imposes no priority between the two sources: the first value from either wins. If both
   * complete without emitting, firstOrError fails with NoSuchElementException.
   */
  override fun getNonce(): Single<ByteArray> {
    return Observable.merge(
            localStore.observeDeviceByBleName(bleName).unwrapPresent().map(BytesMapper(DeviceInfo::payload, 0)),
            errorSource
                .observeSource(bleName)
                .unwrapPresent()
                .map(ByteConverterFunction(ServiceEntry::data, 1)),
        )
        .firstOrError() as Single<ByteArray>
  }

  /**
   * Uses the first present account state and the first present device record, each taken once, so
   * later updates have no effect on the bundle.
   */
  override fun getVersionInfo(): Single<KeyBundle> {
    return Single.zip(
        dataProvider.stateObservable.unwrapPresent().firstOrError(),
        localStore.observeDeviceByBleName(bleName).unwrapPresent().firstOrError(),
        PairOrNotEqualFunction.PAIR_ZERO)
        .map(ResultMapper3.toKeyBundle as Function<Any, KeyBundle>)
  }

  /**
   * combineLatest produces nothing until all four inputs have emitted. firstOrError keeps only
   * that first combination, which SwitchFunction turns into the challenge bytes.
   */
  override fun getChallenge(): Single<ByteArray> {
    return Observable.combineLatest(
            dataProvider.stateObservable.unwrapPresent(),
            // Picks this device out of the location's keys.
            localStore.observeComponentWithName(bleName).map { location ->
              if (location.isPresent) {
                // value!! relies on the isPresent check above. first throws NoSuchElementException
                // when no key has ownerName equal to bleName, and that error ends the Single.
                OptionalValue.of(location.value!!.keys.first { it.ownerName == bleName })
              } else OptionalValue.EMPTY
            },
            localStore.observeComponentWithName(bleName).map(OptionalLocationMapper()),
            displayState.sharedState.unwrapPresent(),
            Combine4Function.KIND_0)
        .firstOrError()
        .flatMap(SwitchFunction(this, 8) as Function<Any, Single<ByteArray>>)
  }

  /**
   * Same shape as getVersionInfo, but pairs the account with the nested record through PAIR_ONE.
   */
  override fun getPendingVersionInfo(): Single<KeyBundle> {
    return Single.zip(
        dataProvider.stateObservable.unwrapPresent().firstOrError(),
        localStore.observeNestedByName(bleName).unwrapPresent().firstOrError(),
        PairFunction.PAIR_ONE)
        .map(RxMapper.PAIR_DEVICE_LOOKUP as Function<Any, KeyBundle>)
  }

  /**
   * Same race as getNonce, but the cached side is the nested record's payload.
   */
  override fun getPayload(): Single<ByteArray> {
    return Observable.merge(
            localStore.observeNestedByName(bleName).unwrapPresent().map(BytesMapper(KeypadInfo::payload, 1)),
            errorSource
                .observeSource(bleName)
                .unwrapPresent()
                .map(ByteConverterFunction(ServiceEntry::data, 2)),
        )
        .firstOrError() as Single<ByteArray>
  }

  /**
   * Whichever comes first wins: the cached device's UUID or the errorSource entry's uuid.
   */
  override fun getDeviceId(): Single<UUID> {
    return Observable.merge(
            localStore.observeDeviceByBleName(bleName).unwrapPresent().map(ByteConverterFunction(DeviceInfo::deviceUuid, 0)),
            errorSource
                .observeSource(bleName)
                .unwrapPresent()
                .map(ValueConverter(ServiceEntry::uuid, 1)),
        )
        .firstOrError() as Single<UUID>
  }

  /**
   * The cached side is the nested record's id. The fallback is the same errorSource uuid that
   * getDeviceId uses.
   */
  override fun getOwnerId(): Single<UUID> {
    return Observable.merge(
            localStore.observeNestedByName(bleName).unwrapPresent().map(MappingFunction3(KeypadInfo::id, 2)),
            errorSource
                .observeSource(bleName)
                .unwrapPresent()
                .map(ValueConverter(ServiceEntry::uuid, 1)))
        .firstOrError() as Single<UUID>
  }

  /**
   * Combines the same four inputs as getChallenge, through KIND_1 instead. The first combination
   * maps straight to a UUID, with no further Single.
   */
  override fun getGroupId(): Single<UUID> {
    return Observable.combineLatest(
            dataProvider.stateObservable.unwrapPresent(),
            // Picks this device out of the location's keys.
            localStore.observeComponentWithName(bleName).map { location ->
              if (location.isPresent) {
                // As in getChallenge, first throws when no key's ownerName matches, and that error
                // fails the group id lookup.
                OptionalValue.of(location.value!!.keys.first { it.ownerName == bleName })
              } else OptionalValue.EMPTY
            },
            localStore.observeComponentWithName(bleName).map(OptionalKeypadMapper()),
            displayState.sharedState.unwrapPresent(),
            Combine4Function.KIND_1)
        .firstOrError()
        .map(RxMapper.DEVICE_ACCESS_PAIR as Function<Any, UUID>)
  }

  /**
   * Maps each device record to its operation history, or EMPTY when absent.
   */
  override fun observeResults(): Observable<OptionalValue<OperationHistory2>> {
    return localStore
        .observeDeviceByBleName(bleName)
        .map(OptionalResultsMapper())
        .distinctUntilChanged()
  }

  /**
   * Delegates to connectionState unchanged, with no deduplication.
   */
  override fun observeEnabled(): Observable<Boolean> {
    return connectionState.observeState()
  }

  /**
   * Each private mapper maps an absent input to OptionalValue.EMPTY, cast to the target type, and
   * a present input to one of its fields.
   */
  private class OptionalNameMapper : Function<OptionalValue<DeviceInfo>, OptionalValue<String>> {
    override fun apply(optional: OptionalValue<DeviceInfo>): OptionalValue<String> {
      return if (optional.isPresent) OptionalValue.of(optional.value!!.ownerName) else OptionalValue.EMPTY as OptionalValue<String>
    }
  }

  private class OptionalPinMapper : Function<OptionalValue<DeviceInfo>, OptionalValue<String>> {
    override fun apply(optional: OptionalValue<DeviceInfo>): OptionalValue<String> {
      return if (optional.isPresent) OptionalValue.of(optional.value!!.label) else OptionalValue.EMPTY as OptionalValue<String>
    }
  }

  private class OptionalVersionMapper :
      Function<OptionalValue<DeviceInfo>, OptionalValue<TargetVersionInfo>> {
    override fun apply(optional: OptionalValue<DeviceInfo>): OptionalValue<TargetVersionInfo> {
      return if (optional.isPresent) {
        OptionalValue.of(optional.value!!.targetFirmware)
      } else {
        OptionalValue.EMPTY as OptionalValue<TargetVersionInfo>
      }
    }
  }

  private class OptionalHeaderMapper :
      Function<OptionalValue<KeypadInfo>, OptionalValue<TargetVersionInfo>> {
    override fun apply(optional: OptionalValue<KeypadInfo>): OptionalValue<TargetVersionInfo> {
      return if (optional.isPresent) {
        OptionalValue.of(optional.value!!.credentials)
      } else {
        OptionalValue.EMPTY as OptionalValue<TargetVersionInfo>
      }
    }
  }

  private class OptionalStatusMapper :
      Function<OptionalValue<DeviceInfo>, OptionalValue<SidewalkInfo>> {
    override fun apply(optional: OptionalValue<DeviceInfo>): OptionalValue<SidewalkInfo> {
      return if (optional.isPresent) {
        OptionalValue.of(optional.value!!.sidewalk)
      } else {
        OptionalValue.EMPTY as OptionalValue<SidewalkInfo>
      }
    }
  }

  private class OptionalResultsMapper : Function<OptionalValue<DeviceInfo>, OptionalValue<OperationHistory2>> {
    override fun apply(optional: OptionalValue<DeviceInfo>): OptionalValue<OperationHistory2> {
      return if (optional.isPresent) OptionalValue.of(optional.value!!.history) else OptionalValue.EMPTY as OptionalValue<OperationHistory2>
    }
  }

  /**
   * Reads the address of the location the device belongs to.
   */
  private class OptionalLocationMapper : Function<OptionalValue<LockLocation>, OptionalValue<String>> {
    override fun apply(optional: OptionalValue<LockLocation>): OptionalValue<String> {
      return if (optional.isPresent) OptionalValue.of(optional.value!!.address) else OptionalValue.EMPTY as OptionalValue<String>
    }
  }

  /**
   * Also reads the location's address; getGroupId passes it to Combine4Function.KIND_1.
   */
  private class OptionalKeypadMapper : Function<OptionalValue<LockLocation>, OptionalValue<String>> {
    override fun apply(optional: OptionalValue<LockLocation>): OptionalValue<String> {
      return if (optional.isPresent) OptionalValue.of(optional.value!!.address) else OptionalValue.EMPTY as OptionalValue<String>
    }
  }
}
