package level.device.callbacks

import co.evmeto.sdk.ZalveRenDevice
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class StateConsumer(val ref: Ref.ObjectRef<out Any?>, val kind: kotlin.Int) : Consumer<Any?> {
    override fun accept(receiver: Any?) {
        when (this.kind) {
            // Kind 0 expects a BatteryLevel, any other kind an Optional; a mismatch throws
            // ClassCastException.
            0 -> ZalveRenDevice.`storeBatteryLevel`(ref, receiver as ZalveRenDevice.BatteryLevel)
            else -> ZalveRenDevice.`storeOptionalValue`(ref, receiver as ZalveRenDevice.Optional)
        }
    }
}
