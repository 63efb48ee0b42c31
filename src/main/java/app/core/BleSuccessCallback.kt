/*
 * Delivers an RSSI reading to the Single emitter held in the shared reference.
 */
package app.core

import android.bluetooth.BluetoothDevice
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.callback.RssiCallback

class BleSuccessCallback(
        val emitterRef: Ref.ObjectRef<SingleEmitter<Int>?>
) : RssiCallback {
    override fun onRssiRead(bluetoothDevice: BluetoothDevice, value: Int) {
        // The reference is read when the reading arrives, so an emptied reference drops the value.
        val emitter = emitterRef.element
        emitter?.onSuccess(value)
    }
}
