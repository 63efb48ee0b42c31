/*
 * Pending aggressive scans, counted listeners, Bluetooth state and foreground combine into one
 * scan mode, and each new mode replaces the running platform scan. Subscribing to scanResults
 * raises activeScans, which feeds back into that mode, so a listener switches a balanced scan on.
 * All listeners share that one scan, and scanState reports it.
 */
package app.di

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger2
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * The SDK's BLE scanner: scans for the locks' main service while someone listens to [scanResults]
 * (balanced) or an aggressive scan is pending (low latency), Bluetooth is on and the app is in the
 * foreground, and hands on each second's results keyed by the device's name.
 */
class BleScanner(
    private val foreground: Observable<Boolean>,
    private val radio: RadioStateMonitor,
    private val serviceUuid: UUID,
    val scheduler: Scheduler,
) {
    enum class ScannerState { NO_BLE_SUPPORT, DISABLED, NO_GEO_LOCATION, NO_LOCATION_SERVICES, READY, SCANNING }

    companion object {
        const val TAG = "BTScan"
    }

    /** Aggressive scans asked for (ScannerCountBumper). */
    val pendingScans: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)
    /** Listeners of [scanResults]. */
    val activeScans: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)
    val bluetoothEnabled: Observable<Boolean> get() = radio.bluetoothEnabled
    /**
     * True from the start of a platform scan in scan() until it ends for any reason; scanState
     * reads it.
     */
    val scanningRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /** Nordic's scanner and the filter on the locks' main service, which every scan uses. */
    val scanner: BluetoothLeScannerCompat get() = BluetoothLeScannerCompat.getScanner()
    val scanFilter: ScanFilter = ScanFilter.Builder().setServiceUuid(android.os.ParcelUuid(serviceUuid)).build()

    /**
     * Built on first use. replay(1).refCount shares one subscription and gives each new subscriber
     * the latest state, so READY while scanning reads as SCANNING.
     */
    val scanState: Lazy<Observable<ScannerState>> = lazy {
        Observable.combineLatest(radio.state, scanningRelay) { state, scanning ->
            if (state == ScannerState.READY && scanning) ScannerState.SCANNING else state
        }.distinctUntilChanged().replay(1).refCount()
    }

    /**
     * Shared by every listener. A new mode makes switchMap dispose the previous scan, which stops
     * it, before starting the next. A second listener (activeScans going from 1 to 2) gives the
     * same mode, so distinctUntilChanged keeps the running scan.
     */
    private val scans: Observable<Map<String, ScanResult>> =
        Observable.combineLatest(pendingScans.map { it > 0 }, activeScans.map { it > 0 }, bluetoothEnabled, foreground) { aggressive, active, enabled, shown ->
            when {
                // -1 means no scan. It wins whenever Bluetooth is off, the app is in the
                // background or nothing asks for a scan.
                !enabled || !shown || !(aggressive || active) -> -1
                aggressive -> ScanSettings.SCAN_MODE_LOW_LATENCY
                else -> ScanSettings.SCAN_MODE_BALANCED
            }
        }.distinctUntilChanged()
            .switchMap { mode ->
                val settings = if (mode == -1) null else ScanSettings.Builder().setScanMode(mode).build()
                if (settings == null) {
                    Logger2.tag(TAG).info("Not scanning.")
                    Observable.empty()
                } else {
                    Logger2.tag(TAG).info("Start scanning with ${if (settings.scanMode == ScanSettings.SCAN_MODE_LOW_LATENCY) "SCAN_MODE_LOW_LATENCY" else "SCAN_MODE_BALANCED"}")
                    // A failed scan is logged and ends quietly, so the shared stream survives and
                    // the next mode change can start a new scan.
                    scan(settings).onErrorResumeNext { error: Throwable ->
                        Logger2.tag(TAG).error(error)
                        Observable.empty()
                    }
                }
            }.share()

    /** Each second's results, keyed by the device's advertised name; scans while subscribed. */
    val scanResults: Observable<Map<String, ScanResult>> = scans
        .doOnSubscribe { activeScans.accept(activeScans.value!! + 1) }
        .doFinally { activeScans.accept(activeScans.value!! - 1) }

    /**
     * Results are gathered into one-second batches on scheduler, empty batches are dropped and
     * unnamed results are left out. associateBy keeps the last result per name, so two results for
     * one name in the same second yield only the later one.
     */
    private fun scan(settings: ScanSettings): Observable<Map<String, ScanResult>> =
        Observable.create<ScanResult> { emitter ->
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) = emitter.onNext(result)
                override fun onBatchScanResults(results: MutableList<ScanResult>) = results.forEach(emitter::onNext)
                // tryOnError drops a failure that arrives after disposal instead of sending it to
                // RxJava's global error handler.
                override fun onScanFailed(errorCode: Int) = emitter.tryOnError(IllegalStateException("Scan failed with $errorCode.")).let { }
            }
            scanner.startScan(listOf(scanFilter), settings, callback)
            // Disposal, from a mode change or the last subscriber leaving, stops this platform
            // scan with the same callback.
            emitter.setCancellable { scanner.stopScan(callback) }
        }.doOnSubscribe { scanningRelay.accept(true) }
            .doFinally { scanningRelay.accept(false) }
            .buffer(1, TimeUnit.SECONDS, scheduler)
            .filter { it.isNotEmpty() }
            .map { batch -> batch.filter { name(it) != null }.associateBy { name(it)!! } }

    private fun name(result: ScanResult): String? = result.scanRecord?.deviceName
}
