/*
 * Wraps one found Bluetooth device as the data for a bridge list cell.
 */
package app.wifi

import android.bluetooth.BluetoothDevice

data class BridgeDeviceCellViewModel(
        val bridge : BluetoothDevice
)
