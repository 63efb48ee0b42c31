// Stand-in for RxCentralBle's Bluetooth detector (not served by Maven Central): whether the radio
// is on, from the stand-in radio (devices.StandInRadio).
package connection

import android.content.Context
import devices.StandInRadio
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class BluetoothDetector(val context: Context) {
    fun enabled(): Observable<Boolean> =
        Observable.interval(0, 1, TimeUnit.SECONDS).map { StandInRadio.enabled }
}
