/*
 * Holds one device's observable state in BehaviorRelays, each seeded with UNKNOWN or an empty
 * OptionalValue so a new subscriber gets a value at once and `value!!` reads don't fail. The
 * relays are written by postDevice, postAdvertisement and the two subscriptions that start() sets
 * up. One subscription fetches a device id only while none is held. The other listens to the
 * shared stream, which pairs characteristic values with deviceId and maps each pair through
 * AdvPayloadMapper, with three holders carrying state between emissions. start() must run before
 * either subscription exists.
 */
package app.di

import app.core.ActionConsumer
import app.core.AdvPayloadMapper
import app.core.DeviceIdentity
import app.core.DisposableController
import app.core.DispatchConsumer5
import app.core.OptionalValue
import app.core.ServiceContainer
import app.di.BoltStateEvent.BoltStateEventSource
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref

class DeviceViewModel(
  val context: ServiceContainer,
  val session: BleDeviceProxy,
  val repository: DeviceIdentity
) : DisposableController() {

  /**
   * Built lazily, so the three holders and the mapper are created once per view model. share()
   * lets every subscriber use one combineLatest chain. deviceId starts with a default, so after
   * that, pairs depend only on characteristic values arriving.
   */
  val sharedDeviceObservable: Lazy<Observable<OptionalValue<Advertisement>>> = lazy {
    // Holders for state the mapper keeps between emissions
    val firstRef = Ref.ObjectRef<ByteArray?>()
    val secondRef = Ref.ObjectRef<UUID?>()
    val thirdRef = Ref.ObjectRef<Advertisement?>()
    Observable.combineLatest(session.characteristicValues.unwrapPresent(), deviceId, ::Pair)
      .map(AdvPayloadMapper(firstRef, secondRef, thirdRef, this@DeviceViewModel))
      .share()
  }

  @JvmField
  val connectionState = BehaviorRelay.createDefault(BatteryLevel2.UNKNOWN)
  val deviceStatus = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<BoltStateEvent>)
  val deviceAdvertisement = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<ShortVersion>)
  val operationEnabled = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Boolean>)
  val statusReceived = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Boolean>)
  val flagStateL = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Boolean>)
  @JvmField
  val deviceInfoState = BehaviorRelay.createDefault<HardwareFamily>(HardwareFamily.UNKNOWN)
  val flagStateN = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Boolean>)
  val lastSeenDate = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<Pair<DeviceSettings, Date>>)
  val fetchState = BehaviorRelay.createDefault(ProvisionStatus.UNKNOWN)
  @JvmField
  val deviceId = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<UUID>)
  @JvmField
  val deviceName = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<String>)
  val deviceResponse = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<VersionInfo2>)
  val deviceCommand = BehaviorRelay.createDefault(OptionalValue.EMPTY as OptionalValue<ClientFirmwareInfo>)

  override fun start() {
    super.start()
    addDisposable(
      repository.getDeviceId()
        .filter { !deviceId.value!!.isPresent }
        .onErrorComplete()
        .subscribe(ActionConsumer(this, 1))
    )
    addDisposable(sharedDeviceObservable.value.unwrapPresent().subscribe(DispatchConsumer5(this, 0)))
  }

  /**
   * With default true both relays are overwritten. With false, each relay is filled only if empty,
   * and each is checked on its own. For example, if deviceAdvertisement already holds a value but
   * deviceResponse is empty, only deviceResponse is set.
   */
  fun postDevice(versionInfo2: VersionInfo2, default: Boolean) {
    if (default || !deviceAdvertisement.value!!.present) {
      // Only the major and minor numbers are kept in this relay.
      deviceAdvertisement.accept(OptionalValue(ShortVersion(versionInfo2.version.major, versionInfo2.version.minor)))
    }
    if (default || !deviceResponse.value!!.present) {
      deviceResponse.accept(OptionalValue(versionInfo2))
    }
  }

  fun postAdvertisement(b1: Byte?, operationEvent: OperationEvent2, boltStateEventSource: BoltStateEventSource) {
    val c1 = operationEvent.timestamp
    // The relay always holds an OptionalValue, so the inner value is null only when no event has
    // been stored yet.
    val boltStateEvent = deviceStatus.value!!.value
    val c2 = boltStateEvent?.operationEvent?.timestamp
    // Events from the device itself always apply; others only when newer than the current one
    if (boltStateEventSource === BoltStateEventSource.DEVICE_ADVERTISEMENT ||
      boltStateEventSource === BoltStateEventSource.DEVICE_OPERATION ||
      boltStateEventSource === BoltStateEventSource.DEVICE_STATUS ||
      c1 != null && (c2 == null || c1.after(c2))
    ) {
      deviceStatus.accept(OptionalValue(BoltStateEvent(b1, operationEvent, boltStateEventSource)))
    }
  }
}
