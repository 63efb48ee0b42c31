/*
 * Drives one lock box over Bluetooth, turning each public call into an RxJava chain that connects
 * through the handler's connection manager, reads or writes box characteristics, consults the
 * cloud lock record through the mediator, and usually ends by disconnecting. Shared state sits in
 * the handler (operationInFlight, the cached device lock state, boxState, boxMeta) and in two busy
 * relays here, which isBusy merges. Toggle sets operationInFlight and toggleInProgress first, and
 * both must later be cleared by markToggleCompleted or handleStatusError, or later toggles return
 * empty. A box state refresh sets syncInProgress, which storeFreshBoxState or onLockStateError
 * clears. The companion holds the step functions the chains call.
 */
package com.miroro.inhomekit

import android.content.Context
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay
import com.miroro.inhomekit.certificate.CertIdentity
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.crypto.validateLength
import com.miroro.inhomekit.fennonix.ApiEnv
import com.miroro.inhomekit.fennonix.Availability
import com.miroro.inhomekit.fennonix.BatteryLevel
import com.miroro.inhomekit.fennonix.BoxState
import com.miroro.inhomekit.fennonix.FirmwareSeverity
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.FennoNix
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.FennoNixHandler
import com.miroro.inhomekit.fennonix.FennoNixInfo
import com.miroro.inhomekit.fennonix.FennoNixLockState
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.LockOperationResult
import com.miroro.inhomekit.fennonix.ProvisionState
import com.miroro.inhomekit.fennonix.RequestMode
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask
import com.miroro.inhomekit.fennonix.firmwareSeverity
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import com.miroro.inhomekit.fennonix.toInstallationProgress
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Function
import app.core.DelayedRetryFunction
import com.miroro.inhomekit.cloud.FennoNixLock
import com.miroro.inhomekit.cloud.OptionalDataClass
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import com.uber.rxcentralble.Irrelevant
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * The handler supplies every connection, driver, certificate and mediator used here, and env is
 * passed into each install and firmware task.
 */
class Sparrow(private val handler: FennoNixHandler,
              private val env: ApiEnv,
              private val context: Context) : FennoNix {

    /**
     * Timber tag for this class's logs; the toggle and OTA paths log under their own tags instead.
     */
    val logTag = "Sparrow"

    /**
     * Cleared by dispose.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Seeded with false, like syncInProgress below, so isBusy can emit at once without waiting for
     * a toggle or sync to start.
     */
    private val toggleInProgress: Relay<Boolean> = BehaviorRelay.createDefault(false)
    private val syncInProgress: Relay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Hands off to connectIfNotConnected with the caller's mode; the timeout argument is not
     * passed on.
     */
    override fun connect(bleID: String, mode: RequestMode, timeout: Int): Observable<ConnectionState> =
            handler.connectionManager.connectIfNotConnected(bleID, mode)

    /**
     * When the handler's boxState already holds a value, that cached stream is returned and no
     * Bluetooth read happens; only when it is empty does a full fresh read start, which also marks
     * syncInProgress.
     */
    override fun state(bleID: String): Observable<BoxState> =
            handler.boxState.value?.let { handler.boxState } ?: fetchFreshBoxState(bleID)

    /**
     * Unlike state, this ignores any cached box state and always reconnects and reads everything
     * again.
     */
    override fun syncState(bleID: String): Observable<BoxState> =
            fetchFreshBoxState(bleID)

    /**
     * Each vicinity boolean from the handler is mapped to one Availability value.
     */
    override fun availability(bleID: String): Observable<Availability> =
            handler.inVicinity(bleID).map(SparrowMapper(this, 0) as Function<Boolean, Availability>)

    /**
     * Passes the handler's device lock state stream straight through.
     */
    override fun lockState(): Observable<FennoNixLockState> = handler.deviceLockState()

    /**
     * combineLatest re-emits whenever either relay changes, e.g. toggle true and sync false gives
     * true, and both false gives false.
     */
    override fun isBusy(): Observable<Boolean> =
            Observable.combineLatest(toggleInProgress, syncInProgress) { toggle, sync ->
                Timber.tag("busy").d("toggle : $toggle, sync : $sync")
                toggle || sync
            }

    /**
     * Built with null firmware; the task's steps are passed on as they come.
     */
    override fun exitOTAMode(bleID: String): Observable<FirmwareUpdateStep> =
            DirectFirmwareUploadTask(null, env).let { task ->
                task.execute(bleID,
                        this,
                        handler.bleDriver)
            }.doOnComplete {
                // Runs only on normal completion, so an error ends the stream without this
                // disconnect.
                handler.disconnect()
            }

    /**
     * clear disposes what the bag holds but leaves it usable, then the Bluetooth link is dropped.
     */
    override fun dispose() {
        disposeBag.clear()
        handler.disconnect()
    }

    /**
     * Connects in Normal mode, then asks the mapper whether newer firmware applies; any error
     * along the way is turned into a single Boolean by the error mapper instead of ending the
     * stream with an error.
     */
    override fun firmwareAvailable(bleID: String): Observable<Boolean> =
            handler.connectionManager.connectIfNotConnected(bleID, RequestMode.Normal)
                    .flatMap(SparrowStatusMapper(this, 0) as Function<ConnectionState, Observable<Boolean>>)
                    .onErrorReturn(SparrowErrorMapper(this, 1) as Function<Throwable, Boolean>)

    /**
     * Connects in Normal mode and hands each connection state, together with all four identifiers,
     * to the retrying function; errors become one final InstallationProgress value rather than a
     * stream error.
     */
    override fun updateFirmware(bleID: String, hardwareID: String, deviceID: Int, homeID: String): Observable<InstallationProgress> =
            handler.connectionManager.connectIfNotConnected(bleID, RequestMode.Normal)
                    .flatMap(DelayedRetryFunction(this, bleID, hardwareID, deviceID, homeID) as Function<ConnectionState, Observable<InstallationProgress>>)
                    .onErrorReturn(SparrowErrorMapper(this, 0) as Function<Throwable, InstallationProgress>)

    /**
     * Reads the certificate stored for the Device identity.
     */
    override fun fetchDeviceCertificate(): Single<InHomeCertificate> =
            handler.certificateManager.getCertificate(CertIdentity.Device)

    // Installation
    override fun installDevice(qrCodeData: String, deviceID: Int, homeID: String): Observable<InstallationProgress> =
            handler.apply { boxMeta = qrCodeData }.let {
                // Stores the raw QR data in handler.boxMeta before the task starts, and builds a
                // new BleDriver from the core peripheral manager instead of reusing
                // handler.bleDriver.
                InstallBoxTask(
                        qrCodeData.getBleId(),
                        this,
                        handler.mediator,
                        BleDriver(handler.corePeripheralManager, context),
                        handler.connectionManager,
                        handler.certificateManager,
                        env
                ).execute(qrCodeData, deviceID, homeID)
                        .doOnComplete {
                            handler.disconnect()
                        }
            }


    /**
     * Only SecurelyConnected states reach the task, since they carry the shared secret it needs;
     * switchMap means a later secure state cancels the running provisioning and starts a new one.
     */
    override fun provisionDevice(qrCodeData: String, deviceID: Int, homeID: String): Observable<ProvisioningTask.Step> {
        return handler.connectionManager.connectIfNotConnected(qrCodeData.getBleId(), RequestMode.Secure)
                .ofType(ConnectionState.SecurelyConnected::class.java)
                .switchMap { secureState ->
                    // provision procedure
                    val provisionTask = ProvisioningTask(handler.mediator,
                            handler.bleDriver,
                            handler.certificateManager,
                            secureState.secret,
                            deviceID,
                            homeID)
                    // As with install, the disconnect runs on completion only.
                    provisionTask.execute(qrCodeData).doOnComplete {
                        handler.disconnect()
                    }
                }
    }

    /**
     * Builds the same shape of string that installDevice gets from a QR code, e.g. bleID AB12 and
     * hardwareID H7 give B:AB12*H:H7*, and passes the trailing true to InstallBoxTask.
     */
    override fun reinstallDevice(bleID: String, hardwareID: String, deviceID: Int, homeID: String): Observable<InstallationProgress> =
            "B:$bleID*H:$hardwareID*".let {
                // Kept as boxMeta just as installDevice keeps the scanned QR data.
                handler.boxMeta = it
                InstallBoxTask(
                        it.getBleId(),
                        this,
                        handler.mediator,
                        BleDriver(handler.corePeripheralManager, context),
                        handler.connectionManager,
                        handler.certificateManager,
                        env,
                        true)
                        .execute(it, deviceID, homeID)
                        .doOnComplete {
                            handler.disconnect()
                        }
            }


    /**
     * Only one toggle runs at a time. While operationInFlight is set, a second call completes
     * empty without emitting. The flag is set here, and it is cleared again on both success and
     * error.
     */
    override fun toggle(bleID: String, deviceID: Int): Observable<LockOperationResult> =
            if (handler.operationInFlight.compareAndSet(false, true)) {
                // Only the caller that flips operationInFlight from false to true gets here; the
                // flag stays set until the toggle chain clears it.
                Timber.tag("toggle").d("toggling")
                // Read before the optimistic update below, so the original state can decide which
                // operation to run.
                val state = handler.currentDeviceState()

                // Optimistic state for listeners: Locked becomes Unlocking and Unlocked becomes
                // Locking; Locking, Unlocking, Unknown and null all become Unknown.
                handler.updateDeviceState(
                        when (state) {
                            is FennoNixLockState.Locked -> FennoNixLockState.Unlocking
                            is FennoNixLockState.Unlocked -> FennoNixLockState.Locking
                            else -> FennoNixLockState.Unknown
                        }
                )

                // performs toggle
                toggleInProgress.accept(true)
                // retry(1) resubscribes once after a connection error, so there are two attempts
                // before the error reaches onErrorResumeNext.
                handler.connectionManager.connectIfNotConnected(bleID, RequestMode.Secure)
                        .retry(1)
                        .switchMap {
                            // Uses the state captured before the optimistic update, so a known
                            // state skips the characteristic read.
                            lockStateOnConnection(state, this, it)
                        }.switchMap(SparrowOperationMapper(this, bleID, deviceID) as Function<FennoNixLockState, Observable<LockOperationResult>>)
                                .doOnNext(SparrowResultConsumer(this, 1))
                                .take(1)
                        .onErrorResumeNext(SparrowStatusMapper(this, 1) as Function<Throwable, Observable<LockOperationResult>>)
            } else {
                // The flag is not touched here, so the toggle already running keeps ownership of
                // it.
                Timber.tag("toggle").d("another toggle in progress...")
                Observable.empty()
            }

    override fun reProvisionDevice(bleID: String, hardwareID: String, deviceID: Int, homeID: String): Observable<ProvisioningTask.Step> =
            provisionDevice("B:$bleID*H:$hardwareID*", deviceID, homeID)

    /**
     * Rolls back an optimistic state after a failed toggle and reports it with success set to
     * false.
     */
    private fun emitLastKnownState(): Observable<LockOperationResult> {
        var state = handler.currentDeviceState()
        // Locking means the box was Unlocked before the attempt, so that is restored and stored;
        // Unlocking likewise restores Locked.
        if (state == FennoNixLockState.Locking) {
            state = FennoNixLockState.Unlocked
            handler.updateDeviceState(state)
        } else if (state == FennoNixLockState.Unlocking) {
            state = FennoNixLockState.Locked
            handler.updateDeviceState(state)
        } else if (state == null) {
            state = FennoNixLockState.Unknown
        }
        return Observable.just(LockOperationResult(false, state))
    }

    /**
     * Ends a toggle: the in-flight flag is cleared first so a new toggle may start, then the busy
     * flag, then the link is dropped.
     */
    private fun markToggleCompleted() {
        handler.operationInFlight.set(false)
        toggleInProgress.accept(false)
        handler.disconnect()
    }

    /**
     * Runs one lock or unlock over a secure connection, marking the expected transitional state
     * before connecting.
     */
    private fun operate(bleSerial: String, lockId: Int, operation: DeviceOperationTask.Operation): Observable<LockOperationResult> {
        // Already true when reached from toggle; set again so this path holds the flag as well.
        handler.operationInFlight.set(true)

        // Only Lock shows Locking; UnLock and any other operation show Unlocking.
        when (operation) {
            is DeviceOperationTask.Operation.Lock -> {
                handler.updateDeviceState(FennoNixLockState.Locking)
            }
            else -> {
                handler.updateDeviceState(FennoNixLockState.Unlocking)
            }
        }

        // Non-secure connection states are dropped, each secure state is turned into its shared
        // secret and private key, and switchMapSingle runs the operation once per pair, cancelling
        // any earlier one still pending.
        return handler.connectionManager.connectIfNotConnected(bleSerial, RequestMode.Secure)
                .ofType(ConnectionState.SecurelyConnected::class.java)
                .switchMap(SparrowStateMapper(this, 1) as Function<ConnectionState.SecurelyConnected, Observable<Pair<InHomeSharedSecret, InHomePrivateKey>>>)
                .switchMapSingle(SparrowOperationMapper(this, lockId, operation) as Function<Pair<InHomeSharedSecret, InHomePrivateKey>, Single<LockOperationResult>>)
    }

    /**
     * Full box read that also publishes the result to the handler and keeps syncInProgress set
     * until it succeeds or fails.
     */
    private fun fetchFreshBoxState(bleID: String): Observable<BoxState> {
        // Set before subscription, when the chain is built; the success and error steps below
        // clear it again.
        syncInProgress.accept(true)
        // The success step stores the state, disconnects and clears the sync flag; the error step
        // goes to a consumer built with this instance.
        return getBoxState(bleID).doOnSuccess { storeFreshBoxState(this, it) }.doOnError(SparrowConsumer(this, 1))
                .toObservable()
                .switchMap(SparrowTripleMapper(this, 0) as Function<BoxState, Observable<BoxState>>)
    }

    /**
     * Reads one value per step, in the order the casts show: battery level, then firmware text,
     * then lock state, then the cloud lock's hardware id, then provision state into a
     * BoxStateData, then the cloud lock record, then the final BoxState. Each step waits on the
     * one before it, so the reads go out one at a time, and firstOrError keeps the first result
     * only.
     */
    private fun getBoxState(bleID: String): Single<BoxState> =
            handler.connectionManager
                    .connectIfNotConnected(bleID, RequestMode.Normal)
                    .switchMap(SparrowPairMapper(this, 1) as Function<ConnectionState, Observable<BatteryLevel>>)
                    .switchMap(SparrowStatusMapper(this, 3) as Function<BatteryLevel, Observable<Pair<BatteryLevel, String>>>)
                    .switchMap(SparrowPairMapper(this, 0) as Function<Pair<BatteryLevel, String>, Observable<Triple<BatteryLevel, String, FennoNixLockState>>>)
                    .switchMap(SparrowTripleMapper(this, 2) as Function<Triple<BatteryLevel, String, FennoNixLockState>, Observable<Pair<String?, Triple<BatteryLevel, String, FennoNixLockState>>>>)
                    .switchMap(SparrowErrorMapper(this, 2) as Function<Pair<String?, Triple<BatteryLevel, String, FennoNixLockState>>, Observable<BoxStateData>>)
                    .switchMap(SparrowMapper(this, 1) as Function<BoxStateData, Observable<Pair<OptionalDataClass<FennoNixLock>, BoxStateData>>>)
                    .map(StepMapper(0) as Function<Pair<OptionalDataClass<FennoNixLock>, BoxStateData>, BoxState>)
                    .firstOrError()

    /**
     * Reads the firmware characteristic as UTF-8 text; unlike getFirmwareVersion, a failed read
     * stays an error here.
     */
    private fun getBoxFirmware(): Single<String> =
            handler.bleDriver.read(FennoNixChar.FirmwareVersion).map {
                it.decodeToString()
            }

    /**
     * Only the first byte counts: 0x01 is InProgress, 0x02 Provisioned, and any other byte, 0x00
     * included, is NotProvisioned.
     */
    private fun getBoxProvisionState(): Single<ProvisionState> =
            handler.bleDriver.read(FennoNixChar.ProvisionState).map {
                // An empty read throws an index error inside map, which surfaces as the Single's
                // error.
                when (it[0].toInt()) {
                    0x01 -> ProvisionState.InProgress
                    0x02 -> ProvisionState.Provisioned
                    else -> ProvisionState.NotProvisioned
                }
            }

    /**
     * After each successful read the consumer receives the decoded state; the value passed
     * downstream is not changed.
     */
    private fun getLockState(): Single<FennoNixLockState> =
            handler.bleDriver.read(FennoNixChar.LockState).map { mapBytes(it) }.doAfterSuccess(SparrowConsumer(this, 0))

    /**
     * Any first byte other than 0x00 counts as Low, e.g. 0x05 gives Low.
     */
    private fun getBatteryLevel(): Single<BatteryLevel> =
            handler.bleDriver.read(FennoNixChar.BatteryState).map {
                when (it[0].toInt()) {
                    0x00 -> BatteryLevel.High
                    else -> BatteryLevel.Low
                }
            }

    /**
     * Same read as getBoxFirmware, but a read error is swapped for a String from the state mapper,
     * so callers zipping on this value are not ended by a failed read.
     */
    private fun getFirmwareVersion(): Single<String> =
            handler.bleDriver.read(FennoNixChar.FirmwareVersion).map {
                it.decodeToString()
            }.onErrorReturn(SparrowStateMapper(this, 0) as Function<Throwable, String>)

    /**
     * Picks between a full reinstall and a plain firmware upload, both reported as
     * InstallationProgress.
     */
    private fun updateDevice(bleId: String,
                             hardwareID: String,
                             lockId: Int,
                             isCriticalUpdate: Boolean,
                             homeId: String): Observable<InstallationProgress> {
        // A critical update goes through reinstallDevice and so through InstallBoxTask with its
        // reinstall flag; otherwise only the firmware is uploaded and each upload step is
        // converted to progress.
        return when (isCriticalUpdate) {
            true -> reinstallDevice(bleId, hardwareID, lockId, homeId)
            else  -> upgradeFirmware(bleId).map { it.toInstallationProgress() }
        }
    }

    /**
     * With firmware left null the task gets no bytes from here; the link is dropped on either
     * completion or error.
     */
    private fun upgradeFirmware(bleId: String, firmware: ByteArray? = null): Observable<FirmwareUpdateStep> =
            FirmwareUploadTask(firmware, env).execute(bleId,
                    this,
                    handler.bleDriver)
                    .doOnComplete {
                        handler.disconnect()
                    }.doOnError {
                        handler.disconnect()
                    }

    /**
     * Asks the box to enter OTA mode with a signed and then encrypted request, and succeeds only
     * when a matching notification comes back.
     */
    private fun requestForOTAUpdate(pbKey: InHomePrivateKey, inHomeSharedSecret: InHomeSharedSecret): Single<Boolean> {
        // Fixed two-byte lead of the request, sent as given.
        val initialRequest = byteArrayOf(52, 96)
        val nonceInPayload = ByteArray(32)
        // A fresh 32-byte random nonce for each request, so no two requests carry the same
        // payload.
        SecureRandom().nextBytes(nonceInPayload)

        val unsignedPayload = initialRequest.plus(nonceInPayload)
        // The signature covers both the lead bytes and the nonce.
        val signature = pbKey.signRaw(unsignedPayload)

        val safeSignPayload = unsignedPayload.plus(signature)
        // The lead and nonce are 34 bytes, so the signature appended to them has to bring the
        // total to the 98 checked here.
        safeSignPayload.validateLength(98)
        // Encrypted with the secret from the secure connection; the box's reply is decrypted with
        // the same secret.
        val signedPayload = inHomeSharedSecret.encrypt(safeSignPayload)
        // A separate bag for this one request, distinct from the class field of the same name.
        val disposeBag = CompositeDisposable()

        // Notifications are subscribed before the write goes out so a fast reply is not missed;
        // errors from either subscription go to the same emitter through EmitterErrorConsumer.
        return Single.create { single ->
            val notificationSubj = handler.bleDriver.notify(FennoNixChar.OTAUpdateOutbound)
                    .subscribe({ rawResult -> handleOtaNotification(inHomeSharedSecret, single, rawResult) }, EmitterErrorConsumer(single, 1))

            // A successful write only logs; the Single is settled by the notification handler, not
            // by the write.
            val dSub = handler.bleDriver.write(FennoNixChar.OTAUpdateInbound, signedPayload).subscribe({ logOtaStart(it) }, EmitterErrorConsumer(single, 1))
            disposeBag.addAll(notificationSubj, dSub)
            // Disposing the Single disposes both the notification subscription and the write.
            single.setDisposable(disposeBag)
        }
    }

    /**
     * Sends the OTA request over a secure link, then after a pause reconnects in OTA mode and
     * emits true once that connection reports any state.
     */
    override fun switchToOTAMode(bleID: String): Observable<Boolean> {
        return Observable.create { observable ->
            val trigger: PublishSubject<Unit> = PublishSubject.create()
            // Holds the first chain, the trigger chain and the OTA connection, all disposed
            // together when the emitter is disposed.
            val subscriptions = CompositeDisposable()
            // filter plus cast passes only SecurelyConnected states, which carry the secret the
            // request must be encrypted with.
            val preSubscription = connect(bleID, RequestMode.Secure).filter {
                it is ConnectionState.SecurelyConnected
            }.cast(ConnectionState.SecurelyConnected::class.java)
                    .switchMap(SparrowTripleMapper(this, 1) as Function<ConnectionState.SecurelyConnected, Observable<Pair<InHomePrivateKey, ConnectionState.SecurelyConnected>>>).switchMap { (privateKey, sharedSecret) ->
                requestForOTAUpdate(privateKey, sharedSecret.secret).toObservable()
            }.subscribeBy(
                    onNext = {
                        Timber.tag(logTag).d("Command to switch OTA sent to device.")
                        trigger.onNext(Unit)
                    },
                    onError = {
                        observable.onError(it)
                    }
            )

            subscriptions.add(preSubscription)

            // Each trigger passes through the mapper and then a two-second delay, which by default
            // runs on the computation scheduler, before scanning in OTA mode.
            subscriptions.add(trigger.map(SparrowStatusMapper(this, 2) as Function<Unit, Any>).delay(2, TimeUnit.SECONDS).subscribe {
                Timber.tag(logTag).d("Scanning in OTA mode..")
                // Added to the same bag from inside the delayed callback, so disposing the outer
                // emitter also cancels this connection.
                subscriptions.add(connect(bleID, RequestMode.OTA).subscribe({
                    handleConnectionState(preSubscription, observable, it)
                }, {
                    observable.onError(it)
                }))
            })
            // Ties the lifetime of every subscription here to the caller's subscription.
            observable.setDisposable(subscriptions)
        }
    }

    /** The box's steps, as the kit's consumers and mappers (Sparrow*, StepMapper, EmitterErrorConsumer) call them. */
    companion object {
        /**
         * The lock state characteristic's first byte: 0x00 Unlocked, 0x01 Locking, 0x02 Locked, 0x03
         * Unlocking, anything else Unknown (getLockState's map; ResultMapper3 18 calls it by this
         * name: a reading, as Sparrow's byte reads outnumber the merged names for them).
         */
        @JvmStatic
        fun mapBytes(it: ByteArray): FennoNixLockState =
                when (it[0].toInt()) {
                    // Example: a read starting with 0x02 gives Locked, and 0x07 gives Unknown.
                    0x00 -> FennoNixLockState.Unlocked
                    0x01 -> FennoNixLockState.Locking
                    0x02 -> FennoNixLockState.Locked
                    0x03 -> FennoNixLockState.Unlocking
                    else -> FennoNixLockState.Unknown
                }

        /** upgradeFirmware's end (ActionRunner2's last kind). */
        @JvmStatic
        fun disconnectAfterUpgrade(sparrow: Sparrow) = sparrow.handler.disconnect()

        /**
         * Zips the cloud lock record with the firmware version and decides critical versus normal
         * update; when the cloud record is empty the severity is null, so the update is treated as
         * not critical and only the firmware is uploaded.
         */
        @JvmStatic
        fun handleConnectionState(sparrow: Sparrow, bleID: String, hardwareID: String, deviceID: Int, homeID: String, it: ConnectionState): Observable<InstallationProgress> =
                with(sparrow) {
                        Observables.zip(
                                handler.mediator.fetchFennoNixLock(false).toObservable(),
                                getFirmwareVersion().toObservable(),
                        ).switchMap { (fennoNixDeviceInfoResult, firmwareVersion) ->
                            val isCritical =
                                    fennoNixDeviceInfoResult.value?.firmwareSeverity(firmwareVersion) == FirmwareSeverity.Critical
                            updateDevice(
                                    bleID,
                                    hardwareID,
                                    deviceID,
                                    isCritical,
                                    homeID
                            )
                        }
                }

        /**
         * true gives Available, false gives Unavailable.
         */
        @JvmStatic
        fun mapFlag(sparrow: Sparrow, it: Boolean): Availability =
            with(sparrow) {
                if (it) Availability.Available else Availability.Unavailable
            }

        /**
         * Reports whether any update applies, by comparing the box's firmware version with the
         * cloud lock record.
         */
        @JvmStatic
        fun onConnectionState(sparrow: Sparrow, it: ConnectionState): Observable<Boolean> =
            with(sparrow) {
                        // An empty cloud record yields null, and null differs from None, so the
                        // result is then true.
                        Observables.zip(
                                handler.mediator.fetchFennoNixLock(false).toObservable(),
                                getFirmwareVersion().toObservable(),
                        ).map { (fennoNixDeviceInfoResult, firmwareVersion) ->
                            fennoNixDeviceInfoResult.value?.firmwareSeverity(firmwareVersion) != FirmwareSeverity.None
                        }
                    }

        /**
         * Logs at debug level and answers false, so a failed check reads as no update available.
         */
        @JvmStatic
        fun handleStateError(sparrow: Sparrow, it: Throwable): Boolean =
            with(sparrow) {
                        Timber.tag(logTag).d(it)
                        false
                    }

        /**
         * Logs the cause and wraps it in a Failed progress value, so subscribers get a final value
         * instead of an error.
         */
        @JvmStatic
        fun handleFailure(sparrow: Sparrow, it: Throwable): InstallationProgress =
            with(sparrow) {
                        Timber.tag(logTag).d(it)
                        InstallationProgress.Failed(it)
                    }

        /**
         * Locked leads to UnLock; Unlocked, the transitional states and Unknown all lead to Lock.
         */
        @JvmStatic
        fun mapLockState(sparrow: Sparrow, bleID: String, deviceID: Int, it: FennoNixLockState): Observable<LockOperationResult> =
            with(sparrow) {
                            when (it) {
                                FennoNixLockState.Locked -> operate(bleID, deviceID, DeviceOperationTask.Operation.UnLock)
                                else -> operate(bleID, deviceID, DeviceOperationTask.Operation.Lock)
                            }
                        }

        /**
         * Stores the operation's reported state in the handler, replacing the optimistic state set
         * when the toggle began.
         */
        @JvmStatic
        fun onLockOperationResult(sparrow: Sparrow, it: LockOperationResult) {
            with(sparrow) {
                            Timber.tag("toggle").d("toggle success:: $it")
                            handler.updateDeviceState(it.state)
                        }
        }

        /**
         * Fetches the private key and pairs the connection's shared secret with it for
         * mapOperationResult.
         */
        @JvmStatic
        fun onSecurelyConnected(sparrow: Sparrow, secureState: ConnectionState.SecurelyConnected): Observable<Pair<InHomeSharedSecret, InHomePrivateKey>> =
            with(sparrow) {
                    handler.certificateManager
                            .fetchPrivateKey().toObservable().map {
                                applyPrivateKey(secureState, it)
                            }
                }

        /**
         * Logs the error, publishes it on the SDK's BLE log relay, then releases the toggle and
         * disconnects through markToggleCompleted.
         */
        @JvmStatic
        fun onLockOperationError(sparrow: Sparrow, it: Throwable) {
            with(sparrow) {
                                Timber.e(it)
                                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                                markToggleCompleted()
                            }
        }

        /**
         * Runs the lock operation signed with the private key and the user's identity, then
         * confirms by reading the lock characteristic; success releases the toggle and
         * disconnects.
         */
        @JvmStatic
        fun mapOperationResult(sparrow: Sparrow, lockId: Int, operation: DeviceOperationTask.Operation, it: Pair<InHomeSharedSecret, InHomePrivateKey>): Single<LockOperationResult> =
            with(sparrow) {
                val (secret, privateKey) = it
                    Timber.tag(logTag).d("Using shared secret")
                    val task = DeviceOperationTask()
                    task.execute(lockId, handler.bleDriver, operation, handler.authProvider.provideIdentity().cid, privateKey, secret, handler.mediator)
                            .flatMap { result ->
                                handler.bleDriver.read(FennoNixChar.LockState).delaySubscription(500, TimeUnit.MILLISECONDS).map {
                                    decryptResponse(result, it)
                                }
                            }.doOnSuccess {
                                Timber.tag("toggle").d("disconnecting..")
                                // Clears operationInFlight and toggleInProgress and disconnects,
                                // the success half of the toggle lifecycle.
                                markToggleCompleted()
                            }.doOnError(SparrowResultConsumer(sparrow, 0))
                }

        /** The lock state read after an operation, with the operation's result (mapOperationResult's step; SelectorMapper's default kind). */
        @JvmStatic
        fun decryptResponse(result: Boolean, it: ByteArray): LockOperationResult {
            // Uses the same byte table as mapBytes; no decryption happens here, and the
            // operation's boolean is kept unchanged beside the state.
            val state = when (it[0].toInt()) {
                0x00 -> FennoNixLockState.Unlocked
                0x01 -> FennoNixLockState.Locking
                0x02 -> FennoNixLockState.Locked
                0x03 -> FennoNixLockState.Unlocking
                else -> FennoNixLockState.Unknown
            }

            return LockOperationResult(result, state)
        }

        /**
         * Clears the sync flag after a failed box read, the error half of what storeFreshBoxState
         * does.
         */
        @JvmStatic
        fun onLockStateError(sparrow: Sparrow, it: Throwable) {
            with(sparrow) {
            syncInProgress.accept(false)
        }
        }

        /**
         * Ignores the value it is given and answers with the handler's boxState stream.
         */
        @JvmStatic
        fun mapBoxState(sparrow: Sparrow, it: BoxState): Observable<BoxState> =
            with(sparrow) { handler.boxState }

        /**
         * The connection state is ignored; each one starts a battery read.
         */
        @JvmStatic
        fun mapConnectionState(sparrow: Sparrow, it: ConnectionState): Observable<BatteryLevel> =
            with(sparrow) {
                        getBatteryLevel().toObservable()
                    }

        /**
         * Adds the firmware text read after the battery level.
         */
        @JvmStatic
        fun mapBatteryLevel(sparrow: Sparrow, battery: BatteryLevel): Observable<Pair<BatteryLevel, String>> =
            with(sparrow) {
                        getBoxFirmware().toObservable().map {
                            pairBatteryFirmware(battery, it)
                        }
                    }

        /**
         * Adds the lock state read third; that read also updates the handler through
         * getLockState's consumer.
         */
        @JvmStatic
        fun mapPair(sparrow: Sparrow, it: Pair<BatteryLevel, String>): Observable<Triple<BatteryLevel, String, FennoNixLockState>> =
            with(sparrow) {
                val (battery, firmware) = it
                        getLockState().toObservable().map {
                            tripleBoxState(battery, firmware, it)
                        }
                    }

        /**
         * Adds the hardware id from the cloud lock record fetched with true; the id is null when
         * the record is empty.
         */
        @JvmStatic
        fun mapTriple(sparrow: Sparrow, it: Triple<BatteryLevel, String, FennoNixLockState>): Observable<Pair<String?, Triple<BatteryLevel, String, FennoNixLockState>>> =
            with(sparrow) {
                val (battery, firmware, state) = it
                        handler.mediator
                                .fetchFennoNixLock(true)
                                .toObservable().map {
                                    pairHardwareId(battery, firmware, state, it)
                                }
                    }

        /**
         * Reads provision state last and builds BoxStateData; a null hardware id becomes an empty
         * string here.
         */
        @JvmStatic
        fun mapResultPair(sparrow: Sparrow, it: Pair<String?, Triple<BatteryLevel, String, FennoNixLockState>>): Observable<BoxStateData> =
            with(sparrow) {
                val (hardwareId, data) = it
                        getBoxProvisionState().toObservable().map { provision ->
                            val (battery, firmware, lock) = data
                            BoxStateData(battery, firmware,
                                    lock, provision, hardwareId.orEmpty())
                        }
                    }

        /**
         * Fetches the cloud lock record again, with false this time, and keeps it beside the data
         * for the firmware check in unpackPair.
         */
        @JvmStatic
        fun mapBoxStateData(sparrow: Sparrow, data: BoxStateData): Observable<Pair<OptionalDataClass<FennoNixLock>, BoxStateData>> =
            with(sparrow) {
                        handler.mediator
                                .fetchFennoNixLock(false)
                                .toObservable().map {
                                    it to data
                                }
                    }

        /**
         * Writes a freshly read lock state into the handler so its device state matches the box.
         */
        @JvmStatic
        fun onLockState(sparrow: Sparrow, it: FennoNixLockState) {
            with(sparrow) {
                handler.updateDeviceState(it)
            }
        }

        /**
         * Logs the error at error level and returns the string form of the logging call's result.
         */
        @JvmStatic
        fun handleError(sparrow: Sparrow, it: Throwable): String =
            with(sparrow) {
                Timber.tag(logTag).e(it).toString()
            }

        /**
         * Fetches the private key and keeps it with the whole secure connection, whose secret the
         * OTA request then uses.
         */
        @JvmStatic
        fun querySecureConnection(sparrow: Sparrow, secureTunnel: ConnectionState.SecurelyConnected): Observable<Pair<InHomePrivateKey, ConnectionState.SecurelyConnected>> =
            with(sparrow) {
                handler.certificateManager.fetchPrivateKey().toObservable().map {
                    pairKeyWithConnection(secureTunnel, it)
                }
            }

        /**
         * Logs and disconnects so the following OTA scan starts without the secure link; the
         * disconnect call's result is returned as Any.
         */
        @JvmStatic
        fun mapEvent(sparrow: Sparrow, it: Unit): Any =
            with(sparrow) {
                Timber.tag(logTag).d("Disconnecting to switch to OTA mode..")
                handler.disconnect()
            }

        /**
         * Error path of toggle: releases both flags, though unlike markToggleCompleted it does not
         * disconnect, then emits the rolled-back state instead of the error.
         */
        @JvmStatic
        fun handleStatusError(sparrow: Sparrow, it: Throwable): Observable<LockOperationResult> =
            with(sparrow) {
                            handler.operationInFlight.set(false)
                            toggleInProgress.accept(false)
                            emitLastKnownState()
                        }

        /**
         * Builds the public BoxState; availability is always Available because every value came
         * from a live connection.
         */
        @JvmStatic
        fun unpackPair(it: Pair<OptionalDataClass<FennoNixLock>, BoxStateData>): BoxState = run {
                val (lock, boxState) = it
                        val (battery, firmware, lockState, provisionState, hardwareId) = boxState

                        BoxState(
                                error = null,
                                state = FennoNixInfo(
                                        firmwareVersion = firmware,
                                        hardwareVersion = hardwareId,
                                        availability = Availability.Available,
                                        batteryLevel = battery,
                                        lockState = lockState,
                                        firmwareAvailable =
                                        lock.value?.firmwareSeverity(firmware) != FirmwareSeverity.None,
                                        provisionState = provisionState)
                        )
                    }

        /** requestForOTAUpdate's write step (ActionConsumer3's kind 3). */
        @JvmStatic
        fun logOtaStart(it: Irrelevant) = Timber.tag("ota_process").d("Attempting to turn on OTA mode")

        /** The disconnect after a flow completes (CleanupAction, ActionHandler2's last kind). */
        @JvmStatic
        fun handleCleanup(sparrow: Sparrow) = sparrow.handler.disconnect()

        /**
         * Drops the Bluetooth link when a flow completes.
         */
        @JvmStatic
        fun handleCompletion(sparrow: Sparrow) = sparrow.handler.disconnect()

        /** fetchFreshBoxState's success step (ActionConsumer's kind 19). */
        @JvmStatic
        fun storeFreshBoxState(sparrow: Sparrow, it: BoxState) = with(sparrow) {
            // Publishes the state before disconnecting and clearing syncInProgress, so boxState
            // already holds it when isBusy drops to false.
            handler.boxState.accept(it)
            handler.disconnect()
            syncInProgress.accept(false)
        }

        /**
         * toggle's step once connected: the cached state unless it is null or Unknown; only then is
         * the lock characteristic read. Locked leads to UnLock, and every other state leads to Lock.
         * (DfuWorkflowFunction's kind 10 runs it too.)
         */
        @JvmStatic
        fun lockStateOnConnection(state: FennoNixLockState?, sparrow: Sparrow, it: ConnectionState): Observable<FennoNixLockState> =
            state?.takeIf { it != FennoNixLockState.Unknown }?.let {
                // Example: Locked is used as is and leads to UnLock; null or Unknown reads the
                // characteristic first.
                Observable.just(it)
            } ?: sparrow.getLockState().toObservable()

        /** The box state read's steps, each pairing what was read so far with the next value (DispatchFunction 20, DispatchFunction3, KeypadDfuDownloadStep's last kind). */
        @JvmStatic
        fun pairBatteryFirmware(battery: BatteryLevel, firmware: String): Pair<BatteryLevel, String> = battery to firmware

        /**
         * Packs battery, firmware and lock state so later steps can destructure them in that
         * order.
         */
        @JvmStatic
        fun tripleBoxState(battery: BatteryLevel, firmware: String, state: FennoNixLockState): Triple<BatteryLevel, String, FennoNixLockState> =
            Triple(battery, firmware, state)

        /**
         * The id is null when the cloud record holds no value.
         */
        @JvmStatic
        fun pairHardwareId(battery: BatteryLevel, firmware: String, state: FennoNixLockState, lock: OptionalDataClass<FennoNixLock>): Pair<String?, Triple<BatteryLevel, String, FennoNixLockState>> =
            lock.value?.hardwareID to Triple(battery, firmware, state)

        /** The private key paired with the secure connection it came for (DispatchFunction 21; SelectorMapper 27 the secret's pair). */
        @JvmStatic
        fun pairKeyWithConnection(secureTunnel: ConnectionState.SecurelyConnected, key: InHomePrivateKey): Pair<InHomePrivateKey, ConnectionState.SecurelyConnected> =
            key to secureTunnel

        /**
         * Puts the secret first and the key second, the order mapOperationResult destructures.
         */
        @JvmStatic
        fun applyPrivateKey(secureState: ConnectionState.SecurelyConnected, key: InHomePrivateKey): Pair<InHomeSharedSecret, InHomePrivateKey> =
            secureState.secret to key

        /** switchToOTAMode's error step (ActionConsumer's last kind). */
        @JvmStatic
        fun failOtaWrite(emitter: ObservableEmitter<*>, it: Throwable) = emitter.onError(it)

        /** The first OTA connection's step in switchToOTAMode (ActionConsumer5's last kind runs it too). */
        @JvmStatic
        fun handleConnectionState(preSubscription: Disposable, emitter: ObservableEmitter<Boolean>, state: ConnectionState) {
            // The pre-OTA secure chain is disposed first, then exactly one true is emitted and the
            // stream completes on the first OTA connection state, whatever that state is.
            preSubscription.dispose()
            emitter.onNext(true)
            emitter.onComplete()
        }

        /** The OTA request's notification step (DispatchConsumer2's kind 8). */
        @JvmStatic
        fun handleOtaNotification(inHomeSharedSecret: InHomeSharedSecret, single: SingleEmitter<Boolean>, rawResult: ByteArray) {
            // Prints each raw byte as a signed decimal followed by a separator, e.g. bytes 1 and
            // -2 give 1 | -2 | .
            val debugString = StringBuilder().let { builder ->
                rawResult.forEach {
                    builder.append(it)
                    builder.append(" | ")
                }
                builder.toString()
            }
            Timber.tag("ota_process").d("debug notification -->: $debugString")

            // Decrypted with the secret the request was encrypted with; an empty result makes the
            // index below throw.
            val plainResult = inHomeSharedSecret.decrypt(rawResult)

            // 0x35 confirms the box accepted the OTA request
            if (plainResult[0] == 0x35.toByte()) {
                // Any other first byte leaves the Single pending, so it keeps waiting for a later
                // notification.
                single.onSuccess(true)
            } else {
                Timber.tag("ota_process").d("Unexpected response!")
            }
        }

        /**
         * Passes the throwable to the Single as its error.
         */
        @JvmStatic
        fun onEmitterError(single: SingleEmitter<*>, it: Throwable) {
            single.onError(it)
        }
    }
}
