/*
 * Holds the shared state of one box session: the latest box state (replayed to new subscribers), a
 * lock state that starts as Unknown, a plain metadata string and an in-flight flag, plus a BLE
 * driver and a connection manager that are each built on first use. updateDeviceState keeps the
 * lock state and the box state in step. inVicinity combines the connection manager's state stream
 * with its scan results, so a box counts as nearby while it is connecting, connected or seen in
 * range.
 */
package com.miroro.inhomekit.fennonix

import android.content.Context
import com.jakewharton.rxrelay3.BehaviorRelay
import com.uber.rxcentralble.ConnectionManager
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.cloud.GroceryMediator
import com.miroro.inhomekit.identity.IdentityProvider
import io.reactivex.rxjava3.core.Observable
import peripheral.PeripheralManager
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

public class FennoNixHandler(
    public val mediator: GroceryMediator,
    private val context: Context,
    public val authProvider: IdentityProvider,
    public val corePeripheralManager: PeripheralManager,
    public val certificateManager: CertificateManager
) {
    /**
     * Has no value until the first accept, so boxState.value is null until then and
     * updateDeviceState only updates the lock state.
     */
    public val boxState: BehaviorRelay<BoxState> = BehaviorRelay.create()
    public var boxMeta: String? = null
    private val deviceState = BehaviorRelay.createDefault<FennoNixLockState>(FennoNixLockState.Unknown)

    public fun currentDeviceState(): FennoNixLockState? = deviceState.value
    public fun deviceLockState(): Observable<FennoNixLockState> = deviceState

    /**
     * Publishes the lock state first, then republishes the current box state with that lock state
     * merged in.
     */
    public fun updateDeviceState(state: FennoNixLockState) {
        deviceState.accept(state)
        boxState.value?.let { value ->
            val info = value.state?.copy(lockState = state)
            // Passes null as the copy's second parameter, so each lock update resets it. If
            // value.state is null, info is null too.
            boxState.accept(value.copy(info, null))
        }
    }

    /**
     * Starts false and is shared by every caller holding this handler.
     */
    public val operationInFlight = AtomicBoolean(false)

    public fun inVicinity(name: String): Observable<Boolean> {
        val connectionStatus = connectionManager
            .bleState()
            .map { it == ConnectionManager.State.CONNECTING || it == ConnectionManager.State.CONNECTED }
            .switchMap(::mapFlag)
            .doOnNext { Timber.tag("availability").d("connected:  $it") }
        val availability = connectionManager
            .keepScanning(name)
            .doOnNext { logInRange(it) }
        // combineLatest emits only after both streams have emitted once. A disconnect reaches this
        // point 5000 ms late, and switchMap drops that pending false if a new state arrives first.
        // For example, a disconnect followed by a reconnect 2 s later never reports the box as out
        // of range through the connection stream.
        return Observable.combineLatest(connectionStatus, availability) { connected, inRange -> connected || inRange }
    }

    public val bleDriver by lazy {
        BleDriver(corePeripheralManager, context)
    }

    public val connectionManager by lazy {
        Magnet(certificateManager, corePeripheralManager, context)
    }

    public fun disconnect() {
        connectionManager.disconnect()
    }

    companion object {
        /** The range scan's log step (ActionConsumer3's last kind). */
        @JvmStatic
        fun logInRange(inRange: Boolean) = Timber.tag("availability").d("in range :  $inRange")

        /** The connection flag's step in inVicinity (ResultMapper3's kind 20 runs it too). */
        @JvmStatic
        fun mapFlag(connectedOrConnecting: Boolean): Observable<Boolean> =
            if (connectedOrConnecting) {
                Observable.just(true)
            } else {
                // The scanner needs a moment to see the device again after it disconnects
                Observable.just(false).delay(5000, TimeUnit.MILLISECONDS)
            }
    }
}
