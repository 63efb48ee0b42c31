/*
 * Maps a GATT characteristic to whatever UuidUtils.fromUuid returns for its UUID.
 */
package app.di

import android.bluetooth.BluetoothGattCharacteristic
import app.core.UuidUtils

object CharacteristicUuidMatcher : Function1<BluetoothGattCharacteristic, Any?> {
    override fun invoke(it: BluetoothGattCharacteristic): Any? {
        return UuidUtils.fromUuid(it.uuid)
    }
}
