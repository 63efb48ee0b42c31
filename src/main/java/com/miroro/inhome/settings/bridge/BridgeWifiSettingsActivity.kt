/*
 * Hosts bridge Wi-Fi setup and acts as the BridgeSetupController that its fragments call.
 * setupViews creates one BridgeBleDelegate with a BridgeBleEventHandler for this activity and
 * registers it with the lifecycle. Most controller methods forward to that delegate, so they do
 * nothing while bleDelegate is null. connectBridge owns the GATT connection in bridgeGatt: it
 * closes any earlier connection first, and onDestroy closes the last one. Found devices come from
 * the view model's devicesSubject.
 */
package com.miroro.inhome.settings.bridge

import analytics.AnalyticsEvent
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.view.LayoutInflater
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.common.BaseActivity
import app.binding2.CoordinatorBinding
import io.reactivex.rxjava3.core.Observable
import kotlin.LazyThreadSafetyMode
import app.wifi.BridgeBleEventHandler
import app.wifi.BridgeConnectionListener
import app.wifi.BridgeDiscoveryListener
import app.wifi.BridgeDiscoveryViewModel
import app.wifi.BridgeSetupController

class BridgeWifiSettingsActivity :
    BaseActivity<BridgeDiscoveryViewModel, CoordinatorBinding>(), BridgeSetupController {


    override val viewModelClass = BridgeDiscoveryViewModel::class
    override var bindingInflater: (LayoutInflater) -> CoordinatorBinding = BindingInflater

    /**
     * Read from the system BluetoothManager on first use; NONE does no locking, so only one thread
     * should touch this property.
     */
    val bluetoothAdapter: BluetoothAdapter by lazy(LazyThreadSafetyMode.NONE) {
        (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    var bleDelegate: BridgeBleDelegate? = null

    var listener: BridgeDiscoveryListener? = null

    var selectionCallback: BridgeConnectionListener? = null

    var setupCallback: BridgeConnectionListener? = null

    private var bridgeGatt: BluetoothGatt? = null

    /**
     * Each call replaces the earlier listener, and passing null clears it.
     */
    override fun addConnectionListener(connectionListener: BridgeConnectionListener?) {
        setupCallback = connectionListener
    }


    override fun observeDevices(): Observable<List<BluetoothDevice>> {
        return viewModel.devicesSubject
    }

    /**
     * Only stores the callback; this method starts no Wi-Fi write.
     */
    override fun connectToWifi(callback: BridgeConnectionListener?) {
        selectionCallback = callback
    }

    override fun startScan() {
        timber.log.Timber.d("Bridge: Scanning the bridge.")
        bleDelegate?.startScan()
    }

    override fun sendWifiCredentials(ssid: String, pwd: String) {
        // The step is reported before the write, so the UI shows WritingWifiStep even when the
        // write then fails and onError follows.
        bleDelegate?.listener?.onStepChanged(BridgeBleDelegate.SetupStep.WritingWifiStep)
        bleDelegate?.sendWifiCredentials(ssid, pwd)
    }

    override fun stopScan() {
        // Only clears pendingDeviceName; a running BLE scan continues until its delayed stop.
        bleDelegate?.pendingDeviceName = null
    }

    override fun addDiscoveryListener(discoveryListener: BridgeDiscoveryListener?) {
        listener = discoveryListener
    }

    override fun connectBridge(device: BluetoothDevice) {
        bleDelegate?.listener?.onStepChanged(BridgeBleDelegate.SetupStep.PairingStep)
        // Closing the old connection first keeps at most one GATT client open from this activity.
        bridgeGatt?.close()
        bridgeGatt = bleDelegate?.run {
            // With autoConnect true, Android waits and connects when the device is available
            // instead of failing fast; if bleDelegate is null, bridgeGatt becomes null and no
            // connection starts.
            device.connectGatt(context, true, BridgeGattCallback(this, device))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            bleDelegate?.startScan()
        }


    }

    override fun onBackPressed() {
        // Only the first child fragment of top_container decides the branch; on the completion
        // screen, back finishes the whole activity instead of popping a screen.
        val firstFragment = supportFragmentManager.findFragmentById(R.id.top_container)?.childFragmentManager?.fragments?.get(0)
        if (firstFragment is WifiSettingsCompleteFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
        // The back event is tracked in both branches, after the navigation call.
        viewModel.analyticsTracker.track(
            AnalyticsEvent.ScreenEvent.BackNavigationScreenEvent(NamespaceContext.BRIDGE_WIFI_SETTINGS.instance)
        )

    }

    override fun onDestroy() {
        // Closed before super so the GATT connection does not outlive the activity.
        bridgeGatt?.close()
        bridgeGatt = null
        super.onDestroy()
    }

    override fun setupViews() {
        // Built here because the view model must already exist to supply bridgeService and
        // analyticsTracker.
        bleDelegate = BridgeBleDelegate(
            this,
            bluetoothAdapter,
            BridgeBleEventHandler(this),
            viewModel.bridgeService,
            viewModel.analyticsTracker
        )
        bleDelegate?.let {
            // Adding the observer replays ON_CREATE to it, which runs onStart and creates the
            // delegate's disposeBag.
            lifecycle.addObserver(it)
        }
    }

    companion object {
        const val DEFAULT_FLAG2: Int = 0
    }
}
