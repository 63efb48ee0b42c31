// Stand-in for the partner lock's Bluetooth side (the device is not rebuilt): its advertised name
// and address, and its GATT service (the main service with the response and status
// characteristics, both notifying). What the app writes goes to answer; what answer gives back is
// notified on the response characteristic. The host's and tests' GATT shadow
// (testsupport.StandInLockGatt) carries the bytes.
package devices

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StandInLock(
    val name: String,
    val address: String,
    val serviceUuid: UUID,
    val responseUuid: UUID,
    val statusUuid: UUID,
) {
    companion object {
        /** The notification switch of a characteristic (Bluetooth's client configuration descriptor). */
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** The locks in range, by address. */
        val inRange = ConcurrentHashMap<String, StandInLock>()
    }

    /** The frames the app wrote, in order. */
    val written = mutableListOf<ByteArray>()

    /** The lock's answer to a frame the app writes (none by default). */
    var answer: (ByteArray) -> List<ByteArray> = { emptyList() }

    val service: BluetoothGattService = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        for (uuid in listOf(responseUuid, statusUuid)) {
            addCharacteristic(BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        }
    }

    /** A frame the app wrote: kept, and the lock's answers to notify. */
    fun write(value: ByteArray): List<ByteArray> {
        written += value
        return answer(value)
    }
}
