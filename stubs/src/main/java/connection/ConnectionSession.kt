// Stand-in for RxCentralBle's connection manager (not served by Maven Central): the state and
// settings of the one connection the box kit drives. Only the members the project calls.
package connection

import android.content.Context
import ble.scan.ScanMatcherProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.uber.rxcentralble.ConnectionManager
import com.uber.rxcentralble.Peripheral
import io.reactivex.Observable
import scanner.BleScanner

class ConnectionSession(val context: Context, val bluetoothDetector: BluetoothDetector) {
    val stateRelay: BehaviorRelay<ConnectionManager.State> =
        BehaviorRelay.createDefault(ConnectionManager.State.DISCONNECTED)
    val state: Observable<ConnectionManager.State> get() = stateRelay.distinctUntilChanged()
    var scanMatcher: ScanMatcherProvider? = null
    var sharedConnection: Observable<Peripheral>? = null
    var scanTimeoutMs: Int = 10000
    var connectionTimeoutMs: Int = 20000
    val scanner = BleScanner()
}
