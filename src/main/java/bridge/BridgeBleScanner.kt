package bridge

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.os.Handler
import android.os.ParcelUuid

/**
 * One scan for bridges advertising serviceUuid: the caller starts it on leScanner with a
 * DeviceScanCallback that collects into foundDevices (by address), and once scanTimeout has
 * passed the listener gets what was found.
 */
class BridgeBleScanner(
    adapter: BluetoothAdapter,
    context: Context,
    val scanTimeout: Long,
    val serviceUuid: ParcelUuid,
    val listener: BridgeBleScanListener
) {
    val leScanner: BluetoothLeScanner = adapter.bluetoothLeScanner
    val foundDevices: MutableMap<String, BluetoothDevice> = LinkedHashMap()

    init {
        Handler(context.mainLooper).postDelayed({ listener.onScanResults(foundDevices) }, scanTimeout)
    }

    interface BridgeBleScanListener {
        fun onScanResults(devices: Map<String, BluetoothDevice>)
    }
}
