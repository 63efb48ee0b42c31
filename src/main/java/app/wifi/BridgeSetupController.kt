package app.wifi

import android.bluetooth.BluetoothDevice
import io.reactivex.rxjava3.core.Observable

/** What the Wi-Fi bridge screens ask of their host: scan, connect, and send the credentials. */
interface BridgeSetupController {
    fun addConnectionListener(connectionListener: BridgeConnectionListener?)
    fun observeDevices(): Observable<List<BluetoothDevice>>
    fun connectToWifi(callback: BridgeConnectionListener?)
    fun startScan()
    fun sendWifiCredentials(ssid: String, pwd: String)
    fun stopScan()
    fun addDiscoveryListener(discoveryListener: BridgeDiscoveryListener?)
    fun connectBridge(device: BluetoothDevice)
}
