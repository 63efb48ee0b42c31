// Stand-in for the BLE radio: the devices "in range" that the stand-in scanner reports and the
// stand-in connection hands out. Devices are not rebuilt; a stand-in device registers here.
package devices

import android.bluetooth.BluetoothDevice
import com.uber.rxcentralble.Peripheral
import java.util.concurrent.CopyOnWriteArrayList

object StandInRadio {
    /** One device in range: the name and service UUID it advertises, and its GATT side. */
    class Device(val name: String, var advertisedUuid: String, val peripheral: Peripheral)

    val inRange = CopyOnWriteArrayList<Device>()
    var enabled = true

    /** A device whose name is a Bluetooth address has that address. */
    fun bluetoothDevice(device: Device): BluetoothDevice? =
        android.bluetooth.BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(
            if (android.bluetooth.BluetoothAdapter.checkBluetoothAddress(device.name)) device.name else "00:11:22:33:44:55")
}
