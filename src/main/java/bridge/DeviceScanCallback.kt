package bridge

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/** Adds each device the scan reports to foundDevices, once per address. */
class DeviceScanCallback(private val foundDevices: MutableMap<String, BluetoothDevice>) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        foundDevices[result.device.address] = result.device
    }
}
