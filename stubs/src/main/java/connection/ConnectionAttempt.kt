// Stand-in for RxCentralBle's connection step (not served by Maven Central): each time Bluetooth
// is on, scans until the matcher accepts a device (within the scan timeout) and gives the device.
package connection

import ble.scan.ScanMatcherProvider
import ble.scan.ScanResultInfo
import com.uber.rxcentralble.ConnectionError
import com.uber.rxcentralble.ConnectionManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import scanner.BleScanner
import java.util.concurrent.TimeUnit

class ConnectionAttempt(
    private val session: ConnectionSession,
    private val scanner: BleScanner,
    private val matcher: ScanMatcherProvider
) : ObservableTransformer<Boolean, ScanResultInfo> {
    override fun apply(upstream: Observable<Boolean>): ObservableSource<ScanResultInfo> =
        upstream.switchMap {
            session.stateRelay.accept(ConnectionManager.State.SCANNING)
            scanner.scan()
                .compose(matcher.match())
                .take(1)
                .timeout(session.scanTimeoutMs.toLong(), TimeUnit.MILLISECONDS,
                    Observable.error(ConnectionError(ConnectionError.Code.SCAN_TIMEOUT)))
        }
}
