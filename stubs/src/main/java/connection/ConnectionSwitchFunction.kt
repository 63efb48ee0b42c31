// Stand-in for RxCentralBle's connect step (not served by Maven Central): connects to the device
// found by the scan and gives its GATT side, then stays subscribed while connected.
package connection

import ble.scan.ScanResultInfo
import com.uber.rxcentralble.ConnectionError
import com.uber.rxcentralble.ConnectionManager
import com.uber.rxcentralble.Peripheral
import devices.StandInRadio
import io.reactivex.Observable
import io.reactivex.functions.Function
import scanner.BleScanner

class ConnectionSwitchFunction(private val session: ConnectionSession, private val retries: Int) :
    Function<ScanResultInfo, Observable<Peripheral>> {
    override fun apply(result: ScanResultInfo): Observable<Peripheral> {
        session.stateRelay.accept(ConnectionManager.State.CONNECTING)
        val device = (result as? BleScanner.Result)?.standIn
            ?: return Observable.error(ConnectionError(ConnectionError.Code.CONNECT_TIMEOUT))
        if (!StandInRadio.inRange.contains(device)) {
            return Observable.error(ConnectionError(ConnectionError.Code.CONNECT_TIMEOUT))
        }
        session.stateRelay.accept(ConnectionManager.State.CONNECTED)
        return Observable.just(device.peripheral).concatWith(Observable.never())
    }
}
