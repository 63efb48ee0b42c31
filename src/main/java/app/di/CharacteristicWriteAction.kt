/*
 * Turns a byte array into a Completable that writes it to one characteristic of a device, or
 * throws at once if the characteristic is absent.
 */
package app.di

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import app.core.MainThreadGuard
import app.core.MiscUtils
import app.core.OptionalValue
import app.core.WriteLogger
import io.reactivex.rxjava3.core.Completable
import java.util.UUID

class CharacteristicWriteAction(
    val device: BleDevice,
    val characteristic: OptionalValue<BluetoothGattCharacteristic>,
    val characteristicUuid: UUID
) : (ByteArray) -> Completable {

    override fun invoke(value: ByteArray): Completable {
        val target = device
        val char = characteristic.value
        val uuid = characteristicUuid
        // The throw happens when invoke is called, not on subscribe, so callers get an exception
        // rather than an error signal from the Completable.
        return if (char == null) {
            throw IllegalStateException("Missing characteristic $uuid.")
        } else {
            val completable = target.callbacks.write(char, value)
                .let(MiscUtils::completableFromRequest)
                .doOnSubscribe(WriteLogger(target, value, char))
            val mainLooper: Looper = MainThreadGuard.mainLooper
            completable
        }
    }
}
