/*
 * Reports each batch of BLE scan results: an analytics event carries the number of hubs found,
 * then the same map goes unchanged to the delegate's listener.
 */
package app.wifi

import analytics.AnalyticsEvent
import android.bluetooth.BluetoothDevice
import bridge.BridgeBleScanner
import com.miroro.inhome.settings.bridge.BridgeBleDelegate

class BridgeBleScanCallback(private val bridgeDelegate: BridgeBleDelegate) : BridgeBleScanner.BridgeBleScanListener {

    override fun onScanResults(devices: Map<String, BluetoothDevice>) {
        bridgeDelegate.analyticsTracker.track(
            AnalyticsEvent.ActionEvent.BleOperationActionEvent("READ", mapOf("Hub Discovered" to devices.size.toString()))
        )
        bridgeDelegate.listener.onDevicesFound(devices)
    }
}
