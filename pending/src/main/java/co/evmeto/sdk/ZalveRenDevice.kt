/*
 * Exposes one lock device as a public SDK object. It offers Rx streams of its connection, battery,
 * bolt state, product, serial number, version, firmware-update flag and last operation event, plus
 * lock, unlock, firmware-update and partner-account commands. Most streams turn the injected
 * device objects' values into this class's own enums by matching the source value's ordinal, so
 * those mappings depend on how the source types are ordered. Commands are not run here: each is
 * wrapped with its callback and pushed into a relay on the matching helper. The synchronous
 * properties subscribe to the streams and keep whatever is emitted during subscribe, and the
 * Single variants wrap the callback commands.
 */
package co.evmeto.sdk

import android.net.Uri
import app.core.BoltStateMapper
import app.core.ReconnectHandler as DeviceOperationHelper
import app.core.DfuController
import app.core.MainThreadGuard
import app.core.OptionalValue
import app.core.ResultRelayController as UpgradePartnerAccountHelper
import app.di.DeviceBoltViewModel
import app.di.observeDeviceByBleName
import app.di.DeviceStreams
import app.di.HardwareFamily
import app.di.LockCommand as LockState
import app.di.OperationEvent2
import app.di.DeviceInfo
import app.di.RelayStore
import app.di.unwrapPresent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables as ObservablePairs
import java.util.Date
import java.util.UUID
import kotlin.NoWhenBranchMatchedException
import names.NameParts

/**
 * The constructor is internal, so instances are created only inside this module; bleName is the
 * only stored state, and every stream and command reads through the five injected collaborators.
 */
class ZalveRenDevice internal constructor(
    private val deviceProxy: DeviceBoltViewModel,
    private val deviceOperationHelper: DeviceOperationHelper,
    private val dfuHelper: DfuController,
    private val locationManager: RelayStore,
    private val upgradePartnerAccountHelper: UpgradePartnerAccountHelper,
) {

    /**
     * A nullable value wrapper, since Rx streams cannot carry null.
     */
    data class Optional<T>(val value: T?)

    /**
     * Whether the device can be reached over Bluetooth, and its connection state.
     */
    enum class Availability {
        /**
         * UNAVAILABLE and AVAILABLE come from the same source state, ordinal 2 in availability(),
         * and are split by the second, boolean stream.
         */
        UNAVAILABLE,
        AVAILABLE,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    enum class BatteryLevel {
        /**
         * UNKNOWN is mapped from source ordinal 3 in batteryLevel(); it is not a fallback, and
         * ordinals above 3 throw instead.
         */
        LOW, MEDIUM, HIGH, UNKNOWN
    }

    /**
     * Lock state as reported by the device.
     */
    enum class BoltState {
        /**
         * Produced by BoltStateMapper.fromLockState both in boltState() and in mapPair, so the two
         * report the same translation.
         */
        LOCKING, LOCKED, UNLOCKING, UNLOCKED, PARTIALLY_LOCKED, UNKNOWN
    }

    /**
     * Entries follow the source ordinals used in mapPair: ordinal 0 gives UNKNOWN and 14 gives
     * KEYPAD, and anything above 14 throws.
     */
    enum class OperationSource {
        UNKNOWN,
        MANUAL,
        BLE,
        HOME_KIT,
        CONSOLE,
        AUTO_LOCK,
        INTERNAL,
        APPROACH_TO_UNLOCK,
        NFC,
        WEAVE,
        TOUCH,
        SIDEWALK,
        RING,
        ALEXA,
        KEYPAD
    }

    /**
     * The result of an operation run on the device.
     */
    enum class OperationResult {
        /**
         * Entries follow the source ordinals 0 to 8 used in mapPair; ordinal 9 or higher throws.
         */
        SUCCESS, TIMEOUT, STALL, INTERNAL_ERROR, ALREADY_THERE, BATTERY_VOLTAGE_DROOPED, INVALID_INSTALL, BATTERY_CRITICALLY_LOW, UNKNOWN
    }

    /**
     * The version information of the device.
     */
    data class VersionInfo(val major: Int, val minor: Int, val patch: Int?) {
        /**
         * Example: major 2, minor 5, patch 3 gives "2.5.3", and patch null gives "2.5".
         * versionInfo() always builds with a null patch, so its values print in the two-part form.
         */
        override fun toString(): String {
            return if (patch != null) {
                "$major.$minor.$patch"
            } else {
                "$major.$minor"
            }
        }
    }

    /**
     * The product ID of the device.
     */
    enum class ProductId(val displayNameRes: Int) {

        /**
         * An unknown product ID.
         */
        UNKNOWN(R.string.level_sdk_product_unknown),

        /**
         * Each entry's argument is an Android string resource id for its display name, not a
         * numeric product code.
         */
        APOLLO(R.string.level_sdk_product_apollo),

        GEMINI(R.string.level_sdk_product_gemini),

        LINUS(R.string.level_sdk_product_linus),

        JUNO(R.string.level_sdk_product_juno)
    }

    /**
     * The last operation event run on the device.
     */
    data class OperationEvent(
        val date: Date?,
        val userUuid: UUID?,
        val userName: String?,
        val resultingState: BoltState,
        val result: OperationResult,
        val source: OperationSource
    )

    /**
     * An initializer runs once, so this keeps the address the proxy had at construction;
     * lastOperationEvent() and upgradePartnerAccount() read the address again on each call.
     */
    val bleName: String = deviceProxy.address

    // Synchronous getters: each one subscribes, keeps the value emitted
    // during subscription and disposes right away.

    val availability: Availability
        get() {
            // lateinit means reading value before any emission throws, so this getter needs
            // availability() to emit synchronously during subscribe.
            lateinit var value: Availability
            availability().subscribe { a -> value = a }.dispose()
            return value
        }

    val batteryLevel: BatteryLevel
        get() {
            // Same precondition as availability: batteryLevel() must emit during subscribe for the
            // lateinit read to succeed.
            lateinit var value: BatteryLevel
            batteryLevel().subscribe { bl -> value = bl }.dispose()
            return value
        }

    val boltState: BoltState
        get() {
            lateinit var value: BoltState
            boltState().subscribe { bs -> value = bs }.dispose()
            return value
        }

    val firmwareUpdateIsAvailable: Boolean
        get() {
            // Starts as false, so if lockStream emits nothing during subscribe the getter reports
            // false.
            var value = false
            firmwareUpdateIsAvailable().subscribe { v -> value = v }.dispose()
            return value
        }

    val lastOperationEvent: OperationEvent?
        get() {
            // Stays null until both sources combined in lastOperationEvent() have emitted, because
            // combineLatest emits nothing before then.
            var value: OperationEvent? = null
            lastOperationEvent().subscribe { e -> value = e }.dispose()
            return value
        }

    val productId: ProductId
        get() {
            // Requires productId() to emit during subscribe, since the !! below throws on null.
            var value: ProductId? = null
            productId().subscribe { p -> value = p }.dispose()
            return value!!
        }

    val serialNumber: String?
        get() {
            var value: String? = null
            // s.value unwraps this class's Optional, so an absent serial number and no emission
            // both come back as null.
            serialNumber().subscribe { s -> value = s.value }.dispose()
            return value
        }

    val versionInfo: VersionInfo?
        get() {
            // Null both when nothing is emitted and when the version is unknown.
            var value: VersionInfo? = null
            versionInfo().subscribe { vi -> value = vi.value }.dispose()
            return value
        }

    /**
     * Returns whether the bolt can be connected to via bluetooth, and whether
     * we are currently connected.
     */
    fun availability(): Observable<Availability> {
        MainThreadGuard.checkMainThread()
        // combineLatest waits until both sources have emitted, then emits on each change of
        // either. The distinctUntilChanged at the end drops repeats: ordinal 0 while the boolean
        // flips still gives CONNECTED once.
        return Observable.combineLatest(
            deviceProxy.bleManager.connectionStates,
            deviceProxy.bleManager.trackSubscription(deviceProxy.bleManager.connectedStates),
        ) { x, y: Boolean -> x to y }
            .map { (state, isAvailable) ->
                when (state.ordinal) {
                    // Matches on the source state's ordinal, so reordering that enum changes the
                    // result. Ordinal 2 with false gives UNAVAILABLE and with true gives
                    // AVAILABLE, and ordinals above 3 throw.
                    0 -> Availability.CONNECTED
                    1 -> Availability.CONNECTING
                    2 -> if (isAvailable) Availability.AVAILABLE else Availability.UNAVAILABLE
                    3 -> Availability.DISCONNECTING
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            .distinctUntilChanged()
    }

    fun lastOperationEvent(): Observable<OperationEvent> {
        MainThreadGuard.checkMainThread()
        // Read on each call, so the device info is looked up for the address current at that
        // moment.
        val name = deviceProxy.address
        return ObservablePairs.combineLatest(
            deviceProxy.unlockStream
                    .map { option -> if (option.present)
                        // Only the first entry of events is used; an empty list yields EMPTY, the
                        // same as an absent unlockStream value. The cast fixes the element type
                        // for unwrapPresent.
                        OptionalValue.ofNullable(option.value!!.events.firstOrNull())
                        else OptionalValue.EMPTY
                    }
                    .let { it as Observable<OptionalValue<OperationEvent2>> }
                    .unwrapPresent(),
            locationManager.observeDeviceByBleName(name)
        )
            .map { mapPair(it) }
    }

    /**
     * mapPair uses only its argument, so it can be called statically without an instance.
     */
    companion object {
        /** The last event with its user's display name (ResultMapper3 14 calls it by this name). */
        @JvmStatic
        fun mapPair(pair: Pair<OperationEvent2, OptionalValue<DeviceInfo>>): OperationEvent = pair.let { (event, deviceInfoWrapper) ->
                // Resolve the user's display name from the registrations known for this device
                val personName = deviceInfoWrapper.value?.registrations
                    ?.firstOrNull { it.ownerUuid == event.userUuid }
                    ?.owner
                // personName is null when device info is absent, when registrations is null, or
                // when no ownerUuid equals the event's userUuid; the first match wins. A firstName
                // of "" becomes null and is dropped by listOfNotNull, and an empty join becomes
                // null through ifBlank.
                val userName = if (personName != null) {
                    listOfNotNull(
                        NameParts.toPart(personName.prefixes),
                        personName.firstName?.ifEmpty { null },
                        NameParts.toPart(personName.additionalNames),
                        NameParts.toPart(personName.lastName),
                        NameParts.toPart(personName.suffixes),
                    ).joinToString(" ").ifBlank { null }
                } else {
                    // With no matching owner the name stays null, but the event's userUuid is
                    // still passed on.
                    null
                }
                val date = event.timestamp
                val userUuid = event.userUuid
                val resultingState = BoltStateMapper.fromLockState(event.boltState)
                // Source result ordinal 4 gives ALREADY_THERE, and reordering the source enum
                // shifts this mapping. An ordinal of 9 or more throws inside map, which RxJava
                // delivers as a stream error.
                val result = when (event.result.ordinal) {
                    0 -> OperationResult.SUCCESS
                    1 -> OperationResult.TIMEOUT
                    2 -> OperationResult.STALL
                    3 -> OperationResult.INTERNAL_ERROR
                    4 -> OperationResult.ALREADY_THERE
                    5 -> OperationResult.BATTERY_VOLTAGE_DROOPED
                    6 -> OperationResult.INVALID_INSTALL
                    7 -> OperationResult.BATTERY_CRITICALLY_LOW
                    8 -> OperationResult.UNKNOWN
                    else -> throw NoWhenBranchMatchedException()
                }
                // Same ordinal scheme as the result: source ordinal 7 gives APPROACH_TO_UNLOCK,
                // and 15 or more throws.
                val source = when (event.source.ordinal) {
                    0 -> OperationSource.UNKNOWN
                    1 -> OperationSource.MANUAL
                    2 -> OperationSource.BLE
                    3 -> OperationSource.HOME_KIT
                    4 -> OperationSource.CONSOLE
                    5 -> OperationSource.AUTO_LOCK
                    6 -> OperationSource.INTERNAL
                    7 -> OperationSource.APPROACH_TO_UNLOCK
                    8 -> OperationSource.NFC
                    9 -> OperationSource.WEAVE
                    10 -> OperationSource.TOUCH
                    11 -> OperationSource.SIDEWALK
                    12 -> OperationSource.RING
                    13 -> OperationSource.ALEXA
                    14 -> OperationSource.KEYPAD
                    else -> throw NoWhenBranchMatchedException()
                }
                OperationEvent(date, userUuid, userName, resultingState, result, source)
            }
    }

    /**
     * Locks the device.
     */
    fun lock(onResult: (ZalveRenResult<Unit>) -> Unit) {
        // Nothing runs here: the request, carrying LockState.LOCK and onResult, goes to the
        // helper's relay. onResult is never called by this method.
        MainThreadGuard.checkMainThread()
        deviceOperationHelper._requestRelay.accept(DeviceOperationHelper.CommandRequest(LockState.LOCK, onResult))
    }

    /**
     * Returns the product ID of the device.
     */
    fun productId(): Observable<ProductId> {
        MainThreadGuard.checkMainThread()
        // The when covers every HardwareFamily value without an else, and null is folded into
        // UNKNOWN, so a new family value needs a branch here before this compiles.
        return deviceProxy.ownershipStates(false).map { family ->
            when (family) {
                HardwareFamily.APOLLO -> ProductId.APOLLO
                HardwareFamily.GEMINI -> ProductId.GEMINI
                HardwareFamily.LINUS -> ProductId.LINUS
                HardwareFamily.JUNO -> ProductId.JUNO
                HardwareFamily.UNKNOWN, null -> ProductId.UNKNOWN
            }
        }
    }

    /**
     * Returns the device serial number, if known.
     */
    fun serialNumber(): Observable<Optional<String>> {
        MainThreadGuard.checkMainThread()
        // A missing value maps to Optional(null), so the stream still emits rather than skipping.
        return deviceProxy.bleManager.deviceNames.map { option -> Optional(option.value) }
    }

    /**
     * Unlocks the device.
     */
    fun unlock(onResult: (ZalveRenResult<Unit>) -> Unit) {
        MainThreadGuard.checkMainThread()
        // Same path as lock(); only the LockState differs.
        deviceOperationHelper._requestRelay.accept(DeviceOperationHelper.CommandRequest(LockState.UNLOCK, onResult))
    }

    /**
     * Updates the device firmware from [downloadUrl].
     */
    fun updateFirmware(downloadUrl: String, onProgressFraction: (Float) -> Unit, onProgressMilestone: (String) -> Unit, onResult: (ZalveRenResult<Unit>) -> Unit) {
        MainThreadGuard.checkMainThread()
        // checkNotDisposed() runs before the request is queued, so the helper is checked by the time it
        // receives the request.
        dfuHelper.checkNotDisposed()
        // The URL and all three callbacks are bundled into one DfuCallbacks request; this method
        // calls none of the callbacks itself.
        dfuHelper.updateRequests.accept(
            DfuController.DfuCallbacks(downloadUrl, onProgressFraction, onProgressMilestone, onResult)
        )
    }

    /**
     * Upgrades the partner account tied to this device. On success the result
     * carries a [Uri].
     */
    fun upgradePartnerAccount(onResult: (ZalveRenResult<Uri>) -> Unit) {
        MainThreadGuard.checkMainThread()
        // A fresh random UUID on each call keeps requests apart even for the same device address.
        upgradePartnerAccountHelper.resultRelay.accept(
            UpgradePartnerAccountHelper.PendingRequest(
                deviceProxy.address,
                UUID.randomUUID(),
                onResult,
            )
        )
    }

    /**
     * Returns the device version info, if known.
     */
    fun versionInfo(): Observable<Optional<VersionInfo>> {
        MainThreadGuard.checkMainThread()
        // A missing status yields Optional(null); a present one keeps only major and minor.
        return deviceProxy.statusObservable(true).map { option ->
            val version = option.value
            Optional(if (version != null) VersionInfo(version.major, version.minor, null) else null)
        }
    }

    /**
     * Same ordinal matching as availability(): source ordinal 1 gives MEDIUM, and 4 or more
     * throws.
     */
    fun batteryLevel(): Observable<BatteryLevel> {
        MainThreadGuard.checkMainThread()
        return deviceProxy.bleManager.trackSubscription(deviceProxy.bleManager.batteryLevels).map { level ->
            when (level.ordinal) {
                0 -> BatteryLevel.LOW
                1 -> BatteryLevel.MEDIUM
                2 -> BatteryLevel.HIGH
                3 -> BatteryLevel.UNKNOWN
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun boltState(): Observable<BoltState> {
        MainThreadGuard.checkMainThread()
        // with(DeviceStreams) makes that object the receiver, so its observeStatus extension can
        // be called on deviceProxy.
        return with(DeviceStreams) { deviceProxy.observeStatus(true) }.map { state -> BoltStateMapper.fromLockState(state) }
    }

    fun firmwareUpdateIsAvailable(): Observable<Boolean> {
        MainThreadGuard.checkMainThread()
        // True while lockStream holds a value; distinctUntilChanged turns present, present, absent
        // into true, false.
        return deviceProxy.lockStream
            .map { option -> option.present }
            .distinctUntilChanged()
    }

    // Single-returning variants of the callback operations.

    fun lock(): Single<ZalveRenResult<Unit>> = Single.create { emitter ->
        lock(emitter::onSuccess)
    }

    /**
     * These Single wrappers always complete through onSuccess. Failures arrive inside
     * ZalveRenResult, never as an Rx error. If the callback never fires, the Single never
     * completes.
     */
    fun unlock(): Single<ZalveRenResult<Unit>> = Single.create { emitter ->
        unlock(emitter::onSuccess)
    }

    /**
     * Single.create runs its block once per subscriber, so each subscription queues a new
     * DfuCallbacks request. Progress still goes to the two lambdas; only the result reaches the
     * Single.
     */
    fun updateFirmware(downloadUrl: String, onProgressFraction: (Float) -> Unit, onProgressMilestone: (String) -> Unit): Single<ZalveRenResult<Unit>> = Single.create { emitter ->
        updateFirmware(downloadUrl, onProgressFraction, onProgressMilestone, emitter::onSuccess)
    }

    /**
     * Likewise, each subscription sends its own request with its own random UUID.
     */
    fun upgradePartnerAccount(): Single<ZalveRenResult<Uri>> = Single.create { emitter ->
        upgradePartnerAccount(emitter::onSuccess)
    }
}
