// Stand-in for RxCentralBle's notification stream (not served by Maven Central): the values the
// current peripheral notifies on one characteristic.
package connection

import com.uber.rxcentralble.Peripheral
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.UUID

class NotificationSwitchFunction(private val characteristic: UUID) : Function<Peripheral, Observable<ByteArray>> {
    override fun apply(peripheral: Peripheral): Observable<ByteArray> = peripheral.notification(characteristic)
}
