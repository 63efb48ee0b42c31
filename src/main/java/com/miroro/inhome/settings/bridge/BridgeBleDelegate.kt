/*
 * Runs the Bluetooth LE side of bridge Wi-Fi setup. It scans for devices that advertise the bridge
 * service, keeps the GATT link and writes JSON setup values to the bridge's characteristics.
 * Progress and errors go out through BridgeBleListener, in the SetupStep order. gatt,
 * connectedDevice and secretHash are public mutable state: ExchangeKeyReadHandler reads gatt and
 * sets secretHash before sendWifiCredentials sends it. disposeBag only exists after the ON_CREATE
 * callback, so the delegate must be added as a lifecycle observer before anything uses the bag.
 */
package com.miroro.inhome.settings.bridge

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.ParcelUuid
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bridge.BridgeBleScanner
import bridge.BridgeService
import bridge.DeviceScanCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.UUID
import app.wifi.BridgeBleScanCallback

class BridgeBleDelegate(
    val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    val listener: BridgeBleListener,
    val bridgeService: BridgeService,
    val analyticsTracker: AnalyticsTracker
) : LifecycleObserver {
    /**
     * Created in onStart; reading it before the ON_CREATE callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposeBag: CompositeDisposable
    /**
     * Replaced on each startScan when an adapter exists.
     */
    private var scanner: BridgeBleScanner? = null
    /**
     * Cleared by startScan, which also disconnects gatt, so a new scan does not begin with an old
     * device still marked as connected.
     */
    var connectedDevice: BluetoothDevice? = null
    /**
     * The open GATT connection; while it is null, writeSetupValue returns false and
     * ExchangeKeyReadHandler writes nothing.
     */
    var gatt: BluetoothGatt? = null
    /**
     * Set to null by the activity's stopScan.
     */
    var pendingDeviceName: String? = null
    /** The shared secret's hash from the bridge key service, which the Wi-Fi credentials carry. */
    var secretHash: String? = null

    /**
     * Bound to ON_CREATE, so disposeBag gets a fresh container on the first lifecycle callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart() {
        disposeBag = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun destroyBLConnection() {
    }

    /**
     * The UI side implements this to get scan results, step changes and errors from the delegate
     * and its helper handlers.
     */
    interface BridgeBleListener {
        fun onBluetoothDisabled()
        fun onError(error: Error)
        fun onDevicesFound(devices: Map<String, BluetoothDevice>)
        fun onDisconnected()
        fun onStepChanged(step: SetupStep)
        fun onReady()
        fun onPublicKeyShared()
        fun onWifiUpdated()
    }

    /** Writes value to the bridge's characteristic uuid; false when it can't be posted. */
    fun writeSetupValue(uuid: String, value: String): Boolean {
        // Finds the setup service first and then the characteristic inside it; a null gatt, a
        // missing service or a missing characteristic returns false before any write.
        val characteristic = gatt?.services
            ?.find { it.uuid == UUID.fromString("FB20F5CC-7E3C-472A-8380-7C0643DE2AEE") }
            ?.characteristics?.find { it.uuid == UUID.fromString(uuid) } ?: return false
        // setValue stores the string on the characteristic; writeCharacteristic only reports
        // whether the write was started, so true does not mean the bridge accepted the value.
        characteristic.setValue(value)
        return gatt?.writeCharacteristic(characteristic) == true
    }

    /** The credentials step: the bridge joins ssid with password once the secret's hash matches. */
    fun sendWifiCredentials(ssid: String, password: String) {
        // For example, ssid "Home" and password "pw" give
        // {"ssid":"Home","password":"pw","secret_hash":...}; if secretHash is still null,
        // JSONObject.put removes the secret_hash key.
        val payload = JSONObject().put("ssid", ssid).put("password", password).put("secret_hash", secretHash)
        // Only a failure to post reaches the listener; a posted write triggers no callback from
        // this method.
        if (!writeSetupValue("4F8C88B8-178F-49C8-870A-ECF305B03607", payload.toString())) {
            listener.onError(Error("We are having trouble connecting to your bridge."))
        }
    }


    fun startScan() {
        timber.log.Timber.d("BL_DELEGATE: Scanning started")
        // A missing adapter makes the method return with no listener call, while an adapter that
        // is present but disabled triggers onBluetoothDisabled.
        val bluetoothInitialized = bluetoothAdapter != null
        val bluetoothEnabled = bluetoothAdapter?.isEnabled ?: false

        if (!bluetoothInitialized) return

        if (bluetoothEnabled) {
            listener.onStepChanged(SetupStep.ScanningStep)
            analyticsTracker.track(
                AnalyticsEvent.ActionEvent.BleOperationActionEvent("Scanning Started")
            )
            if (connectedDevice != null) {
                connectedDevice = null
                gatt?.disconnect()
            }

            // The scan is filtered to the same service UUID that the setup writes look up.
            val filterUuid = ParcelUuid.fromString("FB20F5CC-7E3C-472A-8380-7C0643DE2AEE")
            bluetoothAdapter?.let {
                scanner = BridgeBleScanner(
                    it,
                    context,
                    10000,
                    filterUuid,
                    BridgeBleScanCallback(this)
                )
            }
            scanner?.let { bleScanner ->
                timber.log.Timber.d("BL_COMM Scanning....")
                // This DeviceScanCallback collects the results into the scanner's foundDevices.
                val scanCallback = DeviceScanCallback(bleScanner.foundDevices)
                val filter = ScanFilter.Builder().setServiceUuid(bleScanner.serviceUuid).build()
                val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
                // stopScan needs this same callback instance to end the scan, which is why the
                // delayed stop below captures scanCallback.
                bleScanner.leScanner.startScan(listOf(filter), settings, scanCallback)
                // Stop scanning once the scan timeout has elapsed
                Handler().postDelayed({ bleScanner.leScanner.stopScan(scanCallback) }, bleScanner.scanTimeout)
            }
        } else {
            listener.onBluetoothDisabled()
        }
    }

    /**
     * Sets the local notification flag on gatt and then writes the descriptor that carries the
     * setting to the bridge.
     */
    fun setCharacteristicSubscription(characteristic: BluetoothGattCharacteristic?, enable: Boolean) {
        gatt?.setCharacteristicNotification(characteristic, enable)
        val descriptor = characteristic?.getDescriptor(CLIENT_CONFIG_UUID)
        descriptor?.value = if (enable) {
            // Enable notifications
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            // Disable notifications
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        // success is null when gatt is null, and the check below treats that like a failed write.
        val success = gatt?.writeDescriptor(descriptor)
        // Only subscribing is logged; the result of unsubscribing is never reported.
        if (enable) {
            if (success == true) {
                timber.log.Timber.d("BL_COMM: Subscribed to ${characteristic?.uuid}")
            } else {
                timber.log.Timber.d("BL_COMM: Subscription failed : ${characteristic?.uuid}")
            }
        }
    }

    companion object {
        /**
         * The descriptor on each characteristic that setCharacteristicSubscription writes to turn
         * notifications on or off.
         */
        val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }

    /**
     * Steps sent through onStepChanged, each with a display label: startScan sends ScanningStep,
     * the activity's connectBridge sends PairingStep, ExchangeKeyReadHandler sends
     * UpdatingExchangeKeyStep and the activity's sendWifiCredentials sends WritingWifiStep.
     */
    sealed class SetupStep(val label: String) {

        object ScanningStep : SetupStep("Scanning bridge")
        object PairingStep : SetupStep("Pairing")


        object ReadingExchangeKeyStep : SetupStep("Reading bridge's exchange  Key")

        object FetchSecretHashStep : SetupStep("Fetching secret hash from server")

        object UpdatingExchangeKeyStep : SetupStep("Updating exchange key")

        object WritingWifiStep : SetupStep("Writing Wifi details")


    }
}
