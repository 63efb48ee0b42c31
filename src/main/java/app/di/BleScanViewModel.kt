/*
 * Keeps a live map of BLE scan results keyed by device name, drops entries that go stale, and
 * exposes per-device relays. start() feeds updateResults from three sources: scanner results while
 * activeScanCount is above zero, timer ticks scheduled by the previous update, and changes of the
 * connected flag. A scanner state other than SCANNING or READY clears the map. updateResults
 * merges fresh results with still-fresh old ones, pushes per-device changes, prunes relays without
 * observers and schedules the next expiry check.
 */
package app.di

import app.core.DisposableController
import app.core.MainThreadGuard
import app.core.OptionalValue
import app.core.ScannedDeviceInfo
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.support.v18.scanner.ScanResult

class BleScanViewModel(
    private val connected: Observable<Boolean>,
    private val deviceSource: BleScanner,
    private val scheduler: Scheduler) : DisposableController()
{
    /**
     * Each accepted Observable is a one-shot timer; switchOnNext in start() follows only the
     * newest, so each updateResults replaces any pending expiry check.
     */
    private val scanEvents = PublishRelay.create<Observable<Unit>>()
    /**
     * Starts as an empty map, so the !! reads in deviceRelay and updateResults do not meet null.
     */
    private val resultsRelay = BehaviorRelay.createDefault<Map<String, ScannedDeviceInfo>>(mapOf())
    /**
     * Relays are created lazily in deviceRelay and removed in updateResults once nothing observes
     * them.
     */
    private val deviceRelays = mutableMapOf<String, BehaviorRelay<OptionalValue<ScannedDeviceInfo>>>()
    /**
     * Counts live tracked subscriptions; scan results pass only while it is above zero.
     */
    @JvmField
    internal val activeScanCount = BehaviorRelay.createDefault<Int>(0)
    /**
     * Replays the latest values collection to late subscribers, but emits nothing until start()
     * connects it.
     */
    private val resultsStream: ConnectableObservable<Collection<ScannedDeviceInfo>> =
        resultsRelay.map { it.values }.replay(1)

    override fun start() {
        super.start()
        addDisposable(resultsStream.connect())
        // Each source is paired with the latest connected flag; withLatestFrom drops events until
        // connected has emitted once. Timer ticks and connected changes send an empty update. The
        // stale timeout is 5000 ms while connected and 10000 ms otherwise.
        addDisposable(Observable.merge(
            deviceSource.scanResults.switchIfEnabled(
                activeScanCount.map { it > 0 }
            ).withLatestFrom(connected, ::Pair),
            Observable.switchOnNext(scanEvents).map { emptyMap<String, ScanResult>() }.withLatestFrom(connected, ::Pair),
            connected.map { Pair(emptyMap<String, ScanResult>(), it) }
        ).subscribe { updateResults(it.first, if (it.second) 5000L else 10000L) })

        // Without a usable scanner (Bluetooth off, no permission) the found devices are dropped.
        addDisposable(deviceSource.scanState.value
            .filter { it != BleScanner.ScannerState.SCANNING && it != BleScanner.ScannerState.READY }
            .subscribe { updateResults(emptyMap(), 0L) }
        )
    }

    /**
     * With track true, subscribing raises activeScanCount, and completion, error or disposal
     * lowers it once through doFinally. With track false, the source is returned unchanged.
     */
    fun<T : Any> trackSubscription(source: Observable<T>, track: Boolean): Observable<T> =
        if (track) {
            source.doOnSubscribe {
                activeScanCount.accept((activeScanCount.value ?: 0) + 1)
            }.doFinally {
                activeScanCount.accept((activeScanCount.value ?: 0) - 1)
            }
        } else source

    /**
     * Relays are shared per identifier, and a new one is seeded with the device's current entry,
     * or an empty OptionalValue when it is absent.
     */
    fun deviceRelay(
        deviceIdentifier: String,
        track: Boolean): Observable<OptionalValue<ScannedDeviceInfo>> {
        val relay = deviceRelays.getOrPut(deviceIdentifier) {
            BehaviorRelay.createDefault<OptionalValue<ScannedDeviceInfo>>(
                OptionalValue(resultsRelay.value!![deviceIdentifier]))
        }
        val observable = trackSubscription(relay, track)
        // Reads the main looper holder; the value itself is not used.
        MainThreadGuard.mainLooper
        return observable
    }

    /**
     * New results that pass RssiFilter override old entries of the same name, because they come
     * later in the sequence and associateBy keeps the last. A name first marked stale and then
     * re-found ends only in foundNames. With staleTimeout 0, every entry stamped at or before now
     * is dropped.
     */
    fun updateResults(update: Map<String, ScanResult>, staleTimeout: Long) {
        val now = Date()

        val minTimeout = Ref.LongRef()
        // An empty update schedules no timer unless kept entries remain. A non-empty one always
        // schedules a check within staleTimeout, which StaleDeviceFilter lowers to the soonest
        // remaining lifetime.
        minTimeout.element = if (update.isEmpty()) Long.MAX_VALUE else staleTimeout

        val staleNames: MutableSet<String> = mutableSetOf()
        val foundNames: MutableSet<String> = mutableSetOf()
        val results = resultsRelay.value!!.keys.run {
            (resultsRelay.value!!.values.asSequence().filter(StaleDeviceFilter(
                timeoutMillis = staleTimeout,
                now = now,
                minTimeout = minTimeout,
                staleNames = staleNames
            )) + update.asSequence().filter(
                RssiFilter(
                    currentKeys = this
                )
            ).map(ScanResultMapper(
                now = now,
                staleNames = staleNames,
                foundNames = foundNames
            ))).associateBy { it.name }
        }

        resultsRelay.accept(results)

        val iterator = deviceRelays.iterator()
        while (iterator.hasNext()) {
            val deviceRelay = iterator.next()
            val deviceIdentifier = deviceRelay.key
            val relay = deviceRelay.value
            // A later deviceRelay call for a pruned identifier creates a new relay seeded from the
            // current map.
            if (!relay.hasObservers()) {
                iterator.remove()
                continue
            }

            // Only found or stale devices get a push; the others keep their last value.
            if (deviceIdentifier in foundNames) {
                relay.accept(OptionalValue(results.getValue(deviceIdentifier)))
            } else if (deviceIdentifier in staleNames){
                relay.accept(OptionalValue(null))
            }
        }

        // Example: timeout 5000 and a kept entry 300 ms from expiry give a 1000 ms timer after
        // coerceAtLeast. An empty update with nothing kept schedules nothing.
        minTimeout.element.takeIf { it < Long.MAX_VALUE }?.let {
            scanEvents
                .accept(
                    Observable.timer(
                        it.coerceAtLeast(1000L),
                        TimeUnit.MILLISECONDS,
                        scheduler
                    ).map { }
                )
        }
    }
}
