/*
 * Passes events from the bridge BLE delegate on to the settings activity and the callbacks it
 * holds. Errors and disconnects go to up to three optional callbacks (selection, listener, setup),
 * and each one that is null is skipped. Found devices go to the listener and to the discovery view
 * model's subject. Setup steps set the loading label, and the end of setup hides loading and opens
 * the Wi-Fi updated screen. When Bluetooth is off, a dialog is shown whose button is handled by
 * BluetoothEnableDialogListener.
 */
package app.wifi

import android.bluetooth.BluetoothDevice
import androidx.navigation.Navigation
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.common.showLoading
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.settings.bridge.BridgeBleDelegate
import com.miroro.inhome.settings.bridge.BridgeWifiSettingsActivity

class BridgeBleEventHandler(private val activity: BridgeWifiSettingsActivity) : BridgeBleDelegate.BridgeBleListener {
    override fun onError(error: Error) {
        // Loading is hidden first so the spinner does not stay up after a failed step.
        activity.hideLoading()
        activity.selectionCallback?.onError(error)
        activity.listener?.onError(error)
        activity.setupCallback?.onError(error)
    }

    override fun onDevicesFound(devices: Map<String, BluetoothDevice>) {
        // The map keys are dropped; only the devices, in the map's iteration order, are passed on.
        val deviceList = devices.values.toList()
        activity.listener?.onDevicesFound(deviceList)
        (activity.viewModel as BridgeDiscoveryViewModel).devicesSubject.onNext(deviceList)
    }

    override fun onBluetoothDisabled() {
        activity.hideLoading()
        // With no adapter the device has no Bluetooth, so no dialog is shown and only a log line
        // is written.
        activity.bluetoothAdapter?.also {
            MessageDialog.Builder(
                "Please enable Bluetooth to set up your bridge.",
                "Ok"
            ).build()
                .apply { dismissListener = BluetoothEnableDialogListener(this@BridgeBleEventHandler.activity) }
                .show(activity.supportFragmentManager, "bluetooth_request")
        } ?: run {
            timber.log.Timber.d("BL_COMM: Bluetooth not supported")
        }
    }

    override fun onStepChanged(step: BridgeBleDelegate.SetupStep) {
        // Each step's label replaces the loading text, so the spinner reads as a progress message.
        activity.showLoading(step.label)
    }

    override fun onReady() {
        timber.log.Timber.d("BL_COMM: Connected to bridge.")
        activity.listener?.onBridgeConnected()
    }

    /** The bridge holds the service's key now: a fresh list of the networks it sees is asked for. */
    override fun onPublicKeyShared() {
        // The device scan is stopped before the bridge is asked for its networks.
        activity.stopScan()
        activity.bleDelegate?.writeSetupValue("c5b14582-a879-4d23-92f1-28908371fb64", "scan")
    }

    /** The bridge has joined the network: the last screen says so. */
    override fun onWifiUpdated() {
        activity.hideLoading()
        Navigation.findNavController(activity, R.id.top_container).navigate(R.id.showWifiUpdated)
    }

    override fun onDisconnected() {
        activity.selectionCallback?.onBridgeReset()
        activity.listener?.onBridgeReset()
        activity.setupCallback?.onBridgeReset()
    }
}
