package app.di

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import io.reactivex.rxjava3.core.Observable

/**
 * The phone's radio state for the SDK's BLE scan: BLE support, Bluetooth on (the adapter's
 * broadcasts), the location permission and location services (checked again each time the app
 * comes to the foreground).
 */
class RadioStateMonitor(
    val foreground: Observable<Boolean>,
    val application: Application,
    val bluetoothManager: BluetoothManager,
    val locationManager: LocationManager,
) {
    object LocationStateSupplier {
        @JvmStatic
        fun isLocationModeOn(monitor: RadioStateMonitor): Boolean =
            LocationManagerCompat.isLocationEnabled(monitor.locationManager)
    }

    val bluetoothEnabled: Observable<Boolean> = Observable.create<Boolean> { emitter ->
        // The receiver is registered before the current state is emitted, so a change in between
        // is not lost. Disposal unregisters it.
        val receiver = BluetoothStateReceiver(emitter)
        application.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        emitter.setCancellable { application.unregisterReceiver(receiver) }
        emitter.onNext(bluetoothManager.adapter?.isEnabled == true)
    }.distinctUntilChanged()

    val state: Observable<BleScanner.ScannerState> =
        Observable.combineLatest(bluetoothEnabled, foreground.filter { it }.startWithItem(true)) { enabled, _ ->
            when {
                bluetoothManager.adapter == null ||
                    !application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) -> BleScanner.ScannerState.NO_BLE_SUPPORT
                !enabled -> BleScanner.ScannerState.DISABLED
                ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED -> BleScanner.ScannerState.NO_GEO_LOCATION
                !LocationStateSupplier.isLocationModeOn(this) -> BleScanner.ScannerState.NO_LOCATION_SERVICES
                else -> BleScanner.ScannerState.READY
            }
        }.distinctUntilChanged()
}
