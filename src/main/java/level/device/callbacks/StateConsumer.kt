/*
 * Rx Consumer that writes each value it receives into a shared Ref, so the Ref keeps the latest
 * one. With kind 0 it stores the value cast to BatteryLevel; any other kind unwraps an Optional
 * and stores its value, which may be null.
 */
package level.device.callbacks

import co.evmeto.sdk.ZalveRenDevice
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class StateConsumer(val ref: Ref.ObjectRef<out Any?>, val kind: kotlin.Int) : Consumer<Any> {
    override fun accept(receiver: Any) {
        when (this.kind) {
            0 -> (ref as Ref.ObjectRef<Any?>).element = receiver as ZalveRenDevice.BatteryLevel
            else -> (ref as Ref.ObjectRef<Any?>).element = (receiver as ZalveRenDevice.Optional<*>).value
        }
    }
}
