/*
 * Manages one Bluetooth LE link to a box and publishes its ConnectionState. connectIfNotConnected
 * compares the requested mode with the last state held in connectionResult. It then reuses that
 * state, upgrades it through a certificate/private-key tunnel, or disconnects and connects again.
 * A connection scans and connects through the shared ConnectionSession, then hands the peripheral
 * to the PeripheralManager's operation queue. It then requests the mode's MTU and maps the result
 * to a state for that mode. Each connected state also starts a subscription to the device log
 * characteristic. boxConnection and boxLogsSub hold the live subscriptions, so disconnect or a
 * later connect can dispose them.
 */
package com.miroro.inhomekit.fennonix

import android.content.Context
import android.util.Base64
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.uber.rxcentralble.ConnectionError
import com.uber.rxcentralble.ConnectionManager
import com.uber.rxcentralble.Peripheral
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.ConnectionState
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.ble.BleDeviceIdMatcher
import com.miroro.inhomekit.certificate.CertIdentity
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.fennonix.commands.CreateTunnel
import com.miroro.inhomekit.fennonix.commands.addTo
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import com.miroro.inhomekit.toRequestMode
import connection.BluetoothDetector
import connection.ConnectionAttempt
import connection.ConnectionFinalizer
import connection.ConnectionSession
import connection.ConnectionSwitchFunction
import connection.NotificationSwitchFunction
import peripheral.PeripheralManager
import timber.log.Timber
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import peripheral.SubscribeOperation
import scanner.BleScanner
import ble.scan.ScanResultInfo

class Magnet(
    private val certificateManager: CertificateManager,
    internal val corePeripheralManager: PeripheralManager,
    private val context: Context
) {
    fun bleState(): Observable<ConnectionManager.State> = RxJavaBridge.toV3Observable(connectionManager.state)
    /**
     * Emits once per 2-second window whether any scan result in it has a device name equal to
     * name, and emits false for an empty window; for example, a window holding results named "A",
     * "Box1" and "C" yields true for name "Box1".
     */
    fun keepScanning(name: String): Observable<Boolean> = RxJavaBridge.toV3Observable(BleScanner().scan().buffer(2, TimeUnit.SECONDS)).map {
        matchesName(name, it)
    }

    /**
     * Peripheral from the latest successful connection, kept so disconnect can act on it.
     */
    private var cachedPeripheral: Peripheral? = null
    /**
     * Log-notification subscription; each connected state replaces it, and disconnect disposes it.
     */
    var boxLogsSub: Disposable? = null
    /**
     * Subscription driving the current connection pipeline; it is disposed at the start of every
     * connectEmitter call and by disconnect.
     */
    private var boxConnection: Disposable? = null
    private val bluetoothDetector: BluetoothDetector by lazy { BluetoothDetector(context) }
    /**
     * Created on first use; because init reads its state, the session is built while Magnet is
     * constructed.
     */
    private val connectionManager by lazy {
        ConnectionSession(context, bluetoothDetector)
    }
    /**
     * Holds the peripheral name that log events report.
     */
    internal val stateCacheSharedPreferences by lazy { StateCache(context) }
    val disposeBag = CompositeDisposable()

    val LOG_TAG = "Magnet"
    val connectionMode: PublishRelay<RequestMode> = PublishRelay.create()
    /**
     * Starts as Disconnected, so every subscriber gets the latest state at once;
     * connectIfNotConnected returns this relay when the existing connection already serves the
     * request.
     */
    val connectionResult: BehaviorRelay<ConnectionState> = BehaviorRelay.createDefault(ConnectionState.Disconnected)

    /**
     * Resets connectionResult to Disconnected whenever the session reports a disconnect, for the
     * lifetime of this Magnet.
     */
    init {
        RxJavaBridge.toV3Observable(connectionManager.state)
            .subscribe { state -> handleBleState(this, state) }
            .addTo(disposeBag)
    }

    @Synchronized
    private fun connect(requestMode: RequestMode, scanName: String): Observable<ConnectionState>{
        // Nothing connects until subscription, and each subscription runs connectEmitter again,
        // which disposes the previous boxConnection.
        return Observable.create<ConnectionState> { emitter ->
            connectEmitter(requestMode, scanName, this, emitter)
        }
    }

    internal fun connectEmitter(
        requestMode: RequestMode,
        scanName: String,
        magnet: Magnet,
        emitter: ObservableEmitter<ConnectionState>
    ) {
        // OTA mode looks for a different advertised id, so scanName "Box1" is matched as
        // "Box1-OTA".
        val bleID = if (requestMode is RequestMode.OTA) {
            "$scanName-OTA"
        } else {
            scanName
        }
        val deviceIdMatcher = BleDeviceIdMatcher(bleID)
        magnet.boxConnection?.dispose()
        val session = magnet.connectionManager
        val activeMatcher = session.scanMatcher
        // A connection to another device is still in progress; otherwise the pending connection is shared.
        val connection = if (activeMatcher != null && activeMatcher != deviceIdMatcher) {
            // Fails at once when the session is already matching another id; this is an RxJava 2
            // observable, bridged at the boxConnection subscription.
            io.reactivex.Observable.error<Peripheral>(ConnectionError(ConnectionError.Code.CONNECTION_IN_PROGRESS))
        } else {
            // Reuses an existing sharedConnection, so callers for the same device join one
            // connection instead of starting another scan.
            session.sharedConnection ?: run {
                // The timeouts (10 s scan, 20 s connect) and the matcher are set only when a new
                // connection pipeline is built.
                session.scanTimeoutMs = 10000
                session.connectionTimeoutMs = 20000
                session.scanMatcher = deviceIdMatcher
                val scanner = session.scanner
                // The attempt starts only once Bluetooth reports enabled; distinctUntilChanged
                // keeps repeated "enabled" values from restarting it, and the result is stored in
                // sharedConnection before anyone subscribes.
                session.bluetoothDetector.enabled()
                    .distinctUntilChanged()
                    .filter { enabled -> enabled }
                    .compose(ConnectionAttempt(session, scanner, deviceIdMatcher))
                    .switchMap(ConnectionSwitchFunction(session, 0))
                    .compose(ConnectionFinalizer(session))
                    .also { session.sharedConnection = it }
            }
        }
        // Steps run in order: cache the peripheral, request the MTU, then choose the state for the
        // mode; switchMap drops a step still running for an older emission.
        magnet.boxConnection = RxJavaBridge.toV3Observable(connection)
            .map {
                this@Magnet.connectCachePeripheral(scanName, bleID, it)
            }
            .switchMap { peripheral -> requestMtuObservable(requestMode, peripheral) }
            .switchMap { selectConnectionForMode(requestMode, magnet, it) }
            .subscribeBy(onNext={
                if(!emitter.isDisposed) {
                    // A failure while setting up log notifications is only logged, so the
                    // connected state is still published.
                    try {
                        val subscribe = FennoNixChar.ObserveLogs
                        val notificationObservable = RxJavaBridge.toV3Observable(
                            magnet.corePeripheralManager.queueOperation(
                                SubscribeOperation(subscribe.service.uuid, subscribe.char.uuid, 50000)
                            ).flatMapObservable {
                                // Once the subscribe operation succeeds, notifications follow
                                // whatever peripheral peripheralRelay currently holds.
                                magnet.corePeripheralManager.peripheralRelay.switchMap(NotificationSwitchFunction(subscribe.char.uuid))
                            }
                        )
                        // Dispose the previous log subscription so only one exists after repeated
                        // connected states.
                        magnet.boxLogsSub?.dispose()

                        magnet.boxLogsSub = notificationObservable.subscribe {data ->
                            ImplFennoNixSDK.bleLogs.accept(
                                FennoNixEvent.BleOperation(BleOperation.Notify(stateCacheSharedPreferences.peripheralName,
                                    "${subscribe.char.uuid} : Device Logs, data: $data",
                                    data.size), Success("Device Logs"))
                            )
                        }
                    } catch (error: Throwable) {
                        Timber.e(error)
                    }
                    // connectionResult is updated before the caller's emitter, so readers of the
                    // relay already see the new state.
                    magnet.connectionResult.accept(it)
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.BleOperation(BleOperation.Connect(bleID), Success("Connected")))
                    emitter.onNext(it)
                }
            }, onError = {
                if(!emitter.isDisposed) {
                    // On any pipeline error the state falls back to Disconnected and the error
                    // ends the caller's observable.
                    magnet.connectionResult.accept(ConnectionState.Disconnected)
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.BleOperation(BleOperation.Connect(bleID), OnError(it)))
                    emitter.onError(it)
                }
            })
    }

    private fun connectCachePeripheral(
        scanName: String,
        bleID: String,
        peripheral: Peripheral
    ): Peripheral {
        // Reaching this step means the scan found and connected to the device, so a StopScan event
        // is logged first.
        ImplFennoNixSDK.bleLogs.accept(
            FennoNixEvent.BleOperation(
                BleOperation.StopScan(scanName),
                Success(
                    "Scan Success"
                )
            )
        )
        // Passes bleID rather than scanName, so in OTA mode the stored peripheral name carries the
        // "-OTA" suffix.
        connectCachePeripheral(bleID, peripheral)
        return peripheral
    }

    private fun secureConnection(): Observable<ConnectionState> {
        // A new driver is built over corePeripheralManager on each call.
        val driver = BleDriver(corePeripheralManager, context)
        Timber.tag(LOG_TAG).d("securing connection")
        // zip waits for both the device certificate and the private key, then the tunnel is
        // created from the pair and its shared secret becomes a SecurelyConnected state.
        return Observables
            .zip(
                certificateManager.getCertificate(CertIdentity.Device).toObservable(),
                certificateManager.fetchPrivateKey().toObservable()
            ).switchMap { createTunnelFromKeyPair(driver, it) }.map<ConnectionState> { secret -> toSecurelyConnectedState(this, secret) }
    }

    @Synchronized
    fun connectIfNotConnected(bleID: String, requestMode: RequestMode): Observable<ConnectionState> {
        // Decision by existing and requested mode: no existing mode connects; the same mode reuses
        // the relay; Normal while Secure keeps the secure link; Secure while Normal builds a
        // tunnel on the current link without reconnecting; moving into or out of OTA disconnects
        // and reconnects. For example, existing Normal with OTA requested for "Box1" disconnects,
        // then scans for "Box1-OTA".
        val existingRequestMode = connectionResult.value?.toRequestMode()
        return when {
            existingRequestMode == null -> {
                connect(requestMode, bleID)
            }
            existingRequestMode == requestMode -> {
                connectionResult
            }
            requestMode != existingRequestMode -> {
                when {
                    requestMode is RequestMode.Normal &&
                            (existingRequestMode is RequestMode.Secure) -> connectionResult
                    requestMode is RequestMode.Secure &&
                        (existingRequestMode is RequestMode.Normal) -> secureConnection()
                    requestMode is RequestMode.OTA -> {
                        disconnect()
                        connect(requestMode, bleID)
                    }
                    (existingRequestMode is RequestMode.OTA) &&
                            (requestMode !is RequestMode.OTA) -> {
                        disconnect()
                        connect(requestMode, bleID)
                    }
                    else -> connectionResult
                }
            }
            else -> connectionResult
        }
    }

    private fun connectCachePeripheral(name: String, peripheral: Peripheral): Peripheral {
        // The peripheral is published first because the queued operation started below reads
        // peripheralRelay.value.
        corePeripheralManager.peripheralRelay.accept(peripheral)
        // Start the next queued operation once a peripheral is available.
        synchronized(corePeripheralManager.queueLock) {
            if (!corePeripheralManager.operationQueue.isEmpty() && corePeripheralManager.currentOperation == null) {
                val operation = corePeripheralManager.operationQueue.remove()
                corePeripheralManager.currentOperation = operation
                operation.onPeripheral(corePeripheralManager.peripheralRelay.value!!)
            }
        }
        cachedPeripheral = peripheral
        stateCacheSharedPreferences.putPeripheralName(name)
        return peripheral
    }

    /**
     * The connection pipeline is disposed before the log subscription; any failure is logged and
     * not rethrown, and connectionResult is not changed here.
     */
    fun disconnect() {
        try {
            boxConnection?.dispose()
            boxLogsSub?.dispose()
            cachedPeripheral?.e()
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.BleOperation(
                BleOperation.Disconnect(stateCacheSharedPreferences.peripheralName),
                Success("Disconnected")))
            Timber.tag(LOG_TAG).d("Disconnected")
        } catch (error: Throwable) {
            Timber.tag(LOG_TAG).e("Error while disconnecting...")
            Timber.tag(LOG_TAG).e(error)
        }
    }

    /**
     * True when any advertisement's device name equals name; an empty list gives false.
     */
    internal fun matchesName(name: String, advertisements: List<ScanResultInfo>) =
        advertisements.map { scanResultInfo -> scanResultInfo.device.name }.contains(name)

    /**
     * createTunnelFromKeyPair expects the Pair built by secureConnection's zip, with the
     * certificate first and the private key second, and casts each element to that type.
     */
    companion object {
        /** secureConnection's tunnel step (FunctionDispatch's kind 27): the box's certificate and the customer's key open the tunnel. */
        @JvmStatic
        fun createTunnelFromKeyPair(driver: BleDriver, key: Pair<*, *>): Observable<InHomeSharedSecret> =
            CreateTunnel(driver, key.second as InHomePrivateKey, key.first as InHomeCertificate).execute().toObservable()

        /** secureConnection's last step (ChainedFunction's last kind runs it too). */
        @JvmStatic
        fun toSecurelyConnectedState(magnet: Magnet, secret: InHomeSharedSecret): ConnectionState {
            Timber.tag(magnet.LOG_TAG).d("setting secret")
            return ConnectionState.SecurelyConnected(secret)
        }

        /** connectEmitter's MTU step (DispatchFunction2's last kind). */
        @JvmStatic
        fun requestMtuObservable(requestMode: RequestMode, peripheral: Peripheral): Observable<Int> =
            RxJavaBridge.toV3Observable(peripheral.requestMtu(requestMode.mtuSize).toObservable())

        /** connectEmitter's mode step after the MTU (DispatchFunction4's kind 5). */
        @JvmStatic
        fun selectConnectionForMode(requestMode: RequestMode, magnet: Magnet, mtu: Int?): Observable<ConnectionState> =
            when (requestMode) {
                is RequestMode.Secure -> magnet.secureConnection()
                is RequestMode.OTA -> Observable.just<ConnectionState>(ConnectionState.ConnectedInOTA)
                else -> Observable.just<ConnectionState>(ConnectionState.Connected)
            }

        /** The connection manager's state step in init (DispatchConsumer5's last kind). */
        @JvmStatic
        fun handleBleState(magnet: Magnet, state: ConnectionManager.State) = with(magnet) {
            when (state) {
                // Only the two disconnect states reset connectionResult; every other state is only
                // logged.
                ConnectionManager.State.DISCONNECTED, ConnectionManager.State.DISCONNECTED_WITH_ERROR -> {
                    connectionResult.accept(ConnectionState.Disconnected)
                    Timber.tag(LOG_TAG).d("disconnected")
                }
                else -> Timber.tag(LOG_TAG).d("scan state: ${state.name}")
            }
        }

        /** The scan's found step in connectEmitter (ConnectFunction's kind 1). */
        @JvmStatic
        fun cachePeripheralAndName(scanName: String, magnet: Magnet, bleID: String, peripheral: Peripheral): Peripheral =
            magnet.connectCachePeripheral(scanName, bleID, peripheral)
    }
}
