package app.di

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.os.Build
import android.os.SystemClock
import app.core.CloseAction
import app.core.ConnectionHolder
import app.core.DeviceConsumer
import app.core.ErrorConsumer
import app.core.InvokeAction
import app.core.MainThread
import app.core.OptionalValue
import app.core.TerminateAction
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.UUID

/**
 * Wraps one named BLE device connection and publishes its state, services, notifications and
 * disconnect details through relays.
 */
class BleDeviceProxy(
    application: Application,
    val deviceName: String,
    val config: BleDevice,
    val options: ProxyOptions,
    val scheduler: Scheduler,
    val serviceUuid: UUID,
    val onDisconnect: () -> Unit,
    val characteristicUuid: UUID,
    val descriptorUuid: UUID,
) : ConnectionHolder() {

    inner class BleCallbacks(application: Application) : no.nordicsemi.android.ble.b_2(application), iq.a_2 {
        init {
            // receive this manager's connection events
            c = this
        }

        override fun g(device: BluetoothDevice) {
            fu.a_2.b("BTDeviceProxy").h("[$deviceName] onDeviceConnecting")
            stateRelay.accept(ConnectionState3.CONNECTING)
        }

        override fun h(device: BluetoothDevice, reason: Int) {
            fu.a_2.b("BTDeviceProxy")
                .h("[$deviceName] onDeviceDisconnected (reason=${DisconnectReasons.names[reason] ?: reason.toString()})")
            stateRelay.accept(ConnectionState3.DISCONNECTED)
            // Only reasons 0, 1 and 2 (SUCCESS, CLIENT, DEVICE) record a disconnect time. Any
            // other reason pushes -1 and the code as text, so subscribers must treat -1 as a
            // marker, not a timestamp.
            if (reason != 0 && reason != 1 && reason != 2) {
                disconnectTimes.accept(-1L)
                disconnectReasonRelay.accept(OptionalValue(reason.toString()))
            } else {
                disconnectTimes.accept(SystemClock.elapsedRealtime())
                disconnectReasonRelay.accept(OptionalValue.EMPTY)
            }
            // Codes outside this table, for example 5, are reported as "UNKNOWN".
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
         * Read once when the companion loads. The match ignores case.
         */
        val isGoogleOrSamsung: Boolean = Build.MANUFACTURER.let {
            it.equals("Google", true) || it.equals("Samsung", true)
        }

        /**
         * BleRetryPolicy matches BluetoothRequestException.reason against these exactly, with case,
         * so a new reason must be spelled here as it is produced.
         */
        val retryableErrors: Set<String> = setOf(
            "GATT_ERROR", "GATT_ERR_UNLIKELY", "GATT_CONN_FAIL_ESTABLISH",
            "GATT_CONN_LMP_TIMEOUT", "GATT_CONN_TERMINATE_LOCAL_HOST", "REASON_DEVICE_DISCONNECTED",
            "REASON_DEVICE_NOT_SUPPORTED", "REASON_REQUEST_FAILED"
        )
    }

    var lastEnabledTimestamp: Long = 0
    val callbacks: BleCallbacks = BleCallbacks(application)
    /**
     * Behavior relays start with a default, so new subscribers get a value at once. Publish relays
     * only deliver events sent after subscription.
     */
    val deviceRelay: BehaviorRelay<OptionalValue<BluetoothDevice>> = BehaviorRelay.createDefault(OptionalValue.EMPTY)
    val stateRelay: BehaviorRelay<ConnectionState3> = BehaviorRelay.createDefault(ConnectionState3.DISCONNECTED)
    val rssiRelay: BehaviorRelay<OptionalValue<Int>> = BehaviorRelay.createDefault(OptionalValue.EMPTY)
    val characteristicValues: BehaviorRelay<OptionalValue<Map<UUID, ByteArray>>> = BehaviorRelay.createDefault(OptionalValue.EMPTY)
    val servicesRelay: BehaviorRelay<OptionalValue<Map<UUID, BluetoothGattService>>> = BehaviorRelay.createDefault(OptionalValue.EMPTY)
    val notificationRelay: PublishRelay<Pair<BluetoothGattCharacteristic, ByteArray>> = PublishRelay.create()
    var reconnectTimes: PublishRelay<Long> = PublishRelay.create()
    var connectTimes: PublishRelay<Long> = PublishRelay.create()
    var disconnectTimes: PublishRelay<Long> = PublishRelay.create()
    var disconnectReasonRelay: PublishRelay<OptionalValue<String>> = PublishRelay.create()
    var disconnectReasonNameRelay: PublishRelay<String> = PublishRelay.create()
    /**
     * This must stay below servicesRelay, because property initializers run in order. It emits
     * nothing until connect() runs in start().
     */
    val servicesObservable: ConnectableObservable<OptionalValue<Map<UUID, BluetoothGattService>>> =
        connectableOn(servicesRelay, scheduler)

    override fun start() {
        super.start()
        // Connecting here and holding the result lets the shared services stream end with the
        // other disposables.
        addDisposable(servicesObservable.connect())
        addDisposable(config.observeDevice(deviceName, false).subscribe(DeviceConsumer(this, 0)))
        // Wrapping these in Disposable.fromAction ties closing callbacks and calling onDisconnect
        // to the disposal of these disposables.
        addDisposable(Disposable.fromAction(CloseAction(callbacks, 3)))
        addDisposable(Disposable.fromAction(InvokeAction(onDisconnect, 3)))
    }

    /**
     * Emits true while observeDevice reports a device and false while it is empty.
     */
    fun observeConnected(shallow: Boolean): Observable<Boolean> =
        config.observeDevice(deviceName, shallow).map(OptionalValue<*>::isPresent)

    fun disconnect(): Completable {
        // TerminateAction runs on both completion and error.
        val completable = a.u_2.p(callbacks.b())
            .doOnTerminate(TerminateAction(this, 3))
            .doOnEvent(ErrorConsumer(this, 6))
        val looper = MainThread.looper
        return completable
    }
}
