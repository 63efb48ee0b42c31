/*
 * Holds the bridge service and the analytics tracker for discovery screens, plus a subject that
 * replays the latest device list to each new subscriber.
 */
package app.wifi

import android.bluetooth.BluetoothDevice
import app.inhome.ui.BaseViewModel
import bridge.BridgeService
import analytics.AnalyticsTracker2
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BridgeDiscoveryViewModel(val bridgeService: BridgeService, val analyticsTracker: AnalyticsTracker2) : BaseViewModel() {
    val devicesSubject: BehaviorSubject<List<BluetoothDevice>> = BehaviorSubject.create()
}
