/*
 * Adds callbacks for a connected bridge and a found device list to the error and reset ones.
 */
package app.wifi

import android.bluetooth.BluetoothDevice

interface BridgeDiscoveryListener : BridgeConnectionListener {
    fun onBridgeConnected()
    fun onDevicesFound(devices: List<BluetoothDevice>)
}
