package app.core

import android.bluetooth.BluetoothDevice
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.jvm.internal.Ref

class BleSuccessCallback(
        val emitterRef: Ref.ObjectRef<SingleEmitter<Int>?>
) : hq.g_2 {
    override fun a(bluetoothDevice: BluetoothDevice, value: Int) {
        // A null element means there is no emitter left, so the value is dropped.
        val emitter = emitterRef.element
        emitter?.onSuccess(value)
    }
}
