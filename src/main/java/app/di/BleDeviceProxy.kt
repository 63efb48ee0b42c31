/*
 * Wraps one named BLE device: an inner Nordic BleManager feeds the proxy's Rx relays, which the
 * rest of the code observes. Service discovery fills servicesRelay, initialize reads that map to
 * enable notifications and request a larger MTU, and connection callbacks push ConnectionState3
 * values, disconnect timestamps and reason text. start connects servicesObservable, mirrors scan
 * results from config.deviceRelay into deviceRelay, rssiRelay and characteristicValues, and ties
 * closing the manager and onDisconnect to disposal. The companion holds the reason strings
 * BleRetryPolicy retries on.
 */
package app.di

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Build
import android.os.SystemClock
import android.bluetooth.BluetoothGatt
import app.core.CharacteristicDataCallback
import app.core.DisposableController
import app.core.MainThreadGuard
import app.core.MiscUtils
import app.core.OptionalValue
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.UUID
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ReadRssiRequest
import no.nordicsemi.android.ble.observer.ConnectionObserver
import timber.log.Timber

/** The proxy under the name the session, its streams and its write steps use. */
typealias BleDevice = BleDeviceProxy

class BleDeviceProxy(
    application: Application,
    @JvmField val deviceName: String,
    @JvmField val config: BleScanViewModel,
    @JvmField val options: LabelerImpl,
    @JvmField val scheduler: Scheduler,
    @JvmField val serviceUuid: UUID,
    @JvmField val onDisconnect: () -> Unit,
    @JvmField val characteristicUuid: UUID,
    @JvmField val descriptorUuid: UUID,
) : DisposableController() {

    inner class BleCallbacks(application: Application) : BleManager(application), ConnectionObserver {
        /**
         * Sets only the observer; the proxy's relays are declared after callbacks, so this
         * constructor must not touch them.
         */
        init {
            // receive this manager's connection events
            connectionObserver = this
        }

        /** The lock's main service: its characteristics go to the relay, and its status ones notify. */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            // A device without the main service is rejected before anything is published.
            val service = gatt.getService(serviceUuid) ?: return false
            // The full UUID-to-service map is published even if the characteristic check below
            // then fails.
            servicesRelay.accept(OptionalValue(gatt.services.associateBy { it.uuid }))
            // Only characteristicUuid is required; initialize skips any UUID it cannot find.
            return service.getCharacteristic(characteristicUuid) != null
        }

        /**
         * Relies on the map stored in isRequiredServiceSupported; if it is empty, no notifications
         * are enabled but the MTU request is still queued.
         */
        override fun initialize() {
            for (uuid in listOf(characteristicUuid, descriptorUuid)) {
                val characteristic = servicesRelay.value?.value?.get(serviceUuid)?.getCharacteristic(uuid) ?: continue
                // The handler is attached before notifications are enabled, so the first
                // notification already has a receiver.
                setNotificationCallback(characteristic).with(CharacteristicDataCallback(this@BleDeviceProxy, characteristic))
                enableNotifications(characteristic).enqueue()
            }
            Timber.tag("BTDeviceProxy").i("[$deviceName] Requesting maximum MTU..")
            // 517 is the largest ATT MTU the Bluetooth spec allows; the device may grant less,
            // readable through getMtu.
            requestMtu(517).enqueue()
        }

        /**
         * Clears the map so consumers see no services until discovery runs again.
         */
        override fun onServicesInvalidated() = servicesRelay.accept(OptionalValue(null))

        /**
         * Widened to public so code outside the manager can read the negotiated MTU.
         */
        public override fun getMtu(): Int = super.getMtu()

        /** The RSSI read the controller queues (PermissionOrRssiSupplier's GET_RSSI step). */
        fun rssiRequest(): ReadRssiRequest = readRssi()

        /** The library's cancelQueue (pending requests fail as cancelled), for the proxy's connect timeout (DeviceStateConsumer 1). */
        fun cancelPending() = cancelQueue()

        /**
         * Returns the library request without enqueuing it; the caller must enqueue or execute it.
         */
        fun write(characteristic: BluetoothGattCharacteristic, value: ByteArray) =
            writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)

        /**
         * CONNECTED is sent at link connection; onDeviceReady does nothing, so CONNECTED comes
         * before initialize's queued requests finish.
         */
        override fun onDeviceConnected(device: BluetoothDevice) = stateRelay.accept(ConnectionState3.CONNECTED)
        /**
         * A failed attempt is reported as DISCONNECTED, with no timestamp or reason.
         */
        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) = stateRelay.accept(ConnectionState3.DISCONNECTED)
        override fun onDeviceReady(device: BluetoothDevice) = Unit
        override fun onDeviceDisconnecting(device: BluetoothDevice) = stateRelay.accept(ConnectionState3.DISCONNECTING)

        override fun onDeviceConnecting(device: BluetoothDevice) {
            Timber.tag("BTDeviceProxy").i("[$deviceName] onDeviceConnecting")
            stateRelay.accept(ConnectionState3.CONNECTING)
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            Timber.tag("BTDeviceProxy")
                .i("[$deviceName] onDeviceDisconnected (reason=${DisconnectReasons.reasons.value[reason] ?: reason.toString()})")
            stateRelay.accept(ConnectionState3.DISCONNECTED)
            // Reasons 0, 1 and 2 get a timestamp and an empty reason; any other emits -1 and the
            // number as text. For example, reason 3 gives -1, "3" and the name "LINK LOSS".
            if (reason != 0 && reason != 1 && reason != 2) {
                disconnectTimes.accept(-1L)
                disconnectReasonRelay.accept(OptionalValue(reason.toString()))
            } else {
                disconnectTimes.accept(SystemClock.elapsedRealtime())
                disconnectReasonRelay.accept(OptionalValue(null))
            }
            disconnectReasonNameRelay.accept(
                when (reason) {
                    10 -> "TIMEOUT"
                    0 -> "SUCCESS"
                    1 -> "CLIENT"
                    2 -> "DEVICE"
                    3 -> "LINK LOSS"
                    4 -> "NOT SUPPORTED"
                    else -> "UNKNOWN"
                }
            )
        }
    }

    companion object {
        /**
         * Computed once when the class loads, comparing the manufacturer without regard to case.
         */
        @JvmField val isGoogleOrSamsung: Boolean = Build.MANUFACTURER.let {
            it.equals("Google", true) || it.equals("Samsung", true)
        }

        /**
         * BleRetryPolicy matches BluetoothRequestException.reason against these exactly, with case,
         * so a new reason must be spelled here as it is produced.
         */
        @JvmField val retryableErrors: Set<String> = setOf(
            "GATT_ERROR", "GATT_ERR_UNLIKELY", "GATT_CONN_FAIL_ESTABLISH",
            "GATT_CONN_LMP_TIMEOUT", "GATT_CONN_TERMINATE_LOCAL_HOST", "REASON_DEVICE_DISCONNECTED",
            "REASON_DEVICE_NOT_SUPPORTED", "REASON_REQUEST_FAILED"
        )
    }

    @JvmField var lastEnabledTimestamp: Long = 0
    @JvmField val callbacks: BleCallbacks = BleCallbacks(application)
    /**
     * Behavior relays start with an empty value or DISCONNECTED, so a new subscriber gets a value
     * at once.
     */
    @JvmField val deviceRelay: BehaviorRelay<OptionalValue<BluetoothDevice>> = BehaviorRelay.createDefault(OptionalValue(null))
    @JvmField val stateRelay: BehaviorRelay<ConnectionState3> = BehaviorRelay.createDefault(ConnectionState3.DISCONNECTED)
    @JvmField val rssiRelay: BehaviorRelay<OptionalValue<Int>> = BehaviorRelay.createDefault(OptionalValue(null))
    @JvmField val characteristicValues: BehaviorRelay<OptionalValue<Map<UUID, ByteArray>>> = BehaviorRelay.createDefault(OptionalValue(null))
    @JvmField val servicesRelay: BehaviorRelay<OptionalValue<Map<UUID, BluetoothGattService>>> = BehaviorRelay.createDefault(OptionalValue(null))
    /**
     * A publish relay: notifications reach only those subscribed when they arrive.
     */
    @JvmField val notificationRelay: PublishRelay<Pair<BluetoothGattCharacteristic, ByteArray>> = PublishRelay.create()
    @JvmField var reconnectTimes: PublishRelay<Long> = PublishRelay.create()
    @JvmField var connectTimes: PublishRelay<Long> = PublishRelay.create()
    @JvmField var disconnectTimes: PublishRelay<Long> = PublishRelay.create()
    @JvmField var disconnectReasonRelay: PublishRelay<OptionalValue<String>> = PublishRelay.create()
    @JvmField var disconnectReasonNameRelay: PublishRelay<String> = PublishRelay.create()
    /**
     * A connectable stream that emits nothing until start calls connect.
     */
    @JvmField val servicesObservable: ConnectableObservable<OptionalValue<Map<UUID, BluetoothGattService>>> =
        servicesRelay.publishOnReplay(scheduler)

    /**
     * The disposables added here run when the controller is disposed, closing the BLE manager and
     * then calling onDisconnect.
     */
    override fun start() {
        super.start()
        addDisposable(servicesObservable.connect())
        addDisposable(config.deviceRelay(deviceName, false).subscribe {
            // The device and service data are replaced only when present, so an empty scan value
            // keeps the last ones, while RSSI is reset to empty.
            it.value?.device?.let { device -> deviceRelay.accept(OptionalValue(device)) }
            rssiRelay.accept(OptionalValue.ofNullable(it.value?.rssi) as OptionalValue<Int>)
            it.value?.serviceData?.let { data -> characteristicValues.accept(OptionalValue(data)) }
        })
        addDisposable(Disposable.fromAction(callbacks::close))
        addDisposable(Disposable.fromAction(onDisconnect))
    }

    /**
     * Reports presence in the config relay, not the GATT connection state.
     */
    fun observeConnected(shallow: Boolean): Observable<Boolean> =
        config.deviceRelay(deviceName, shallow).map(OptionalValue<*>::isPresent)

    fun disconnect(): Completable {
        // The state is forced to DISCONNECTED whether the request completes or fails, even if no
        // disconnect callback arrives.
        val completable = MiscUtils.completableFromRequest(callbacks.disconnect())
            .doOnTerminate { stateRelay.accept(ConnectionState3.DISCONNECTED) }
        val looper = MainThreadGuard.mainLooper
        return completable
    }
}
