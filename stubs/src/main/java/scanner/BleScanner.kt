// Stand-in for RxCentralBle's scanner (not served by Maven Central): reports the devices of the
// stand-in radio (devices.StandInRadio) once a second while subscribed.
package scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import ble.parser.ParsedAdvertisement
import ble.scan.ScanRecord
import ble.scan.ScanResultInfo
import devices.StandInRadio
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class BleScanner {
    class Result(val standIn: StandInRadio.Device) : ScanResultInfo {
        override fun getDevice(): BluetoothDevice? = StandInRadio.bluetoothDevice(standIn)
        override fun getScanRecord(): ScanRecord? = null
        override fun getScanResult(): ScanResult? = null
        override fun getAdvertisement(): Any = ParsedAdvertisement(standIn.advertisedUuid)
    }

    fun scan(): Observable<ScanResultInfo> =
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .filter { StandInRadio.enabled }
            .concatMapIterable { StandInRadio.inRange.map { Result(it) } }
}
