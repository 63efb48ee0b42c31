/*
 * A single RxJava Function that runs one of 23 mapping steps, chosen by caseIndex, after casting
 * the captured context and the incoming value to the types that step expects. Many steps only pair
 * or wrap their inputs. Others build nested streams: an account upgrade query, a scan-triggered
 * ownership stream, a reconnect with timeout and retries, telemetry upload, firmware unpacking and
 * the decryption of a key blob. The instance keeps no state beyond its two constructor fields, and
 * any caseIndex above 21 falls to the final branch. A wrong context or input type fails with
 * ClassCastException inside apply, which RxJava delivers downstream as an error.
 */
package app.core

import android.os.Looper
import android.os.SystemClock
import app.fennonix.FennoNixStatusCache as DeviceStatusCache
import app.fennonix.LockMeta as GroceryBoxStatus
import co.evmeto.client.task.DownloadDfuFromServer
import co.evmeto.network.server.data.CreateAccountRequest
import co.evmeto.network.server.data.GetAccountUpgradeStatusRequest
import co.evmeto.network.server.data.UploadTelemetryRequest
import co.evmeto.sdk.ZalveRenLockLayout
import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.TroubleshootingInfo
import com.miroro.inhome.lock.grocery_box.FennoNixDelegate
import com.miroro.inhomekit.BoxStateData
import com.miroro.inhomekit.InstallBoxTask
import com.miroro.inhomekit.cloud.OptionalDataClass
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.fennonix.BatteryLevel
import com.miroro.inhomekit.fennonix.BoxState
import com.miroro.inhomekit.fennonix.DeviceResult
import com.miroro.inhomekit.fennonix.FennoNixLockState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import java.io.IOException
import java.security.cert.CertificateEncodingException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import logging.Logger
import org.bson.BasicBSONDecoder
import org.bson.types.BasicBSONList
import app.di.SecureBundle
import app.di.BleDeviceProxy
import app.di.BleRetryPolicy
import app.di.ConnectionState3
import app.di.DeviceBoltViewModel
import app.di.Pass2
import app.di.DeviceSession
import app.di.DfuResult
import app.di.DfuUpdater
import app.di.FileInfo
import app.di.FileResult
import app.di.DeviceInfo
import app.di.LockSource
import app.di.DeviceConnectionViewModel
import shared.RxBridges
import app.di.SidewalkDeviceRepository
import app.di.ErrorMapper3
import app.di.ErrorWrapper
import app.di.StoredRecord
import app.di.ResultBoolean
import app.di.UserProfile2

/**
 * context holds whatever the selected step needs (a controller, a repository, a Single or a plain
 * value), and caseIndex selects the step; both are fixed for the life of the instance.
 */
class SwitchFunction(@JvmField val context: Any?, @JvmField val caseIndex: Int) : Function<Any, Any> {

    /**
     * The annotation declares these checked exceptions so that Java callers of apply can catch
     * those raised by the file and certificate steps.
     */
    @Throws(IOException::class, CertificateEncodingException::class)
    override fun apply(obj: Any): Any {
        return when (caseIndex) {
            0 -> {
                // Step 0 combines an earlier optional string with the new token. A present value
                // "a" with token "b" gives a present Pair("a", "b"). An absent value drops the
                // token and returns EMPTY.
                val prev = context as OptionalValue<*>
                val token = obj as String
                if (prev.present) {
                    OptionalValue.ofNullable(Pair(prev.value!! as String, token))
                } else {
                    OptionalValue.EMPTY
                }
            }
            1 -> {
                val flow = context as PairingController
                val pair = obj as Pair<*, *>
                val session = pair.first as PairingController.ResultCallback
                val account = pair.second as UserProfile2
                val client = flow.storage
                val accountId = account.uuid
                // The request identifies the account by its uuid, and the response is converted to
                // a ResultBoolean before the session's callback mapping is applied.
                val request = GetAccountUpgradeStatusRequest(accountId, CreateAccountRequest.CreatedBy.FRANKLIN_IN_HOME)
                // Disposing the stream cancels the session's callback. Errors are resumed
                // through the session instead of failing the stream.
                client.fetchWithTimeoutAndFallback(client.api.getAccountUpgradeStatus(request)
                    .flatMap(ResponseMapper.toUpgradeStatus as Function<Any, Single<ResultBoolean>>), ErrorMapper3, "getAccountUpgradeStatus")
                    .map(FunctionDispatch(session, 1)).toMaybe().doOnDispose(ActionDispatcher(session, 1))
                    .onErrorResumeNext(DispatchFunction(session, 2) as Function<Throwable, Maybe<Any>>)
            }
            // Step 2 ignores obj and returns the captured Single, so a flatMap using it replaces
            // every upstream item with that same Single.
            2 -> context as Single<*>
            // Step 3 only pairs the captured request with the boolean, so both travel together to
            // the next stage.
            3 -> Pair(context as RecoveryKeyController.RecoveryKeyRequest, obj as Boolean)
            4 -> {
                val session = context as DeviceSession
                val observable: Observable<*>
                // The boolean switches the whole stream. When it is false, the result is an empty
                // Observable, so a surrounding switchMap ends any earlier inner stream without
                // emitting anything.
                if (obj as Boolean) {
                    // The time is read once for each true flag and passed to ModelMapper with
                    // every pair that this run produces.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // Only scan events accepted by the filter count toward the first trigger.
                    val scanEvents = session.operationQueue.session.deviceRelay(session.operationQueue.address, false).filter(ScanEventFilters.accepted)
                    val toSignal = ValueMappers.toSignal
                    val signals = scanEvents.map(toSignal)
                    val scanner = session.operationQueue.session
                    // First scan hit or strong enough RSSI, then every later state change.
                    val triggers = RxBridges.concatAfter(
                        Observable.merge(signals,
                            RxBridges.toObservable(scanner.deviceRelay(session.operationQueue.address, false)).filter(RssiThresholdFilter(-80)).map(toSignal)).firstOrError(),
                        scanner.deviceRelay(session.operationQueue.address, false).map(ScanMappers.connected).startWithItem(true).distinctUntilChanged().skip(1L)
                            .filter(StateFilters.changed).map(toSignal))
                    // Ownership states and device updates are the two inputs combined each time a
                    // trigger fires.
                    val states = session.operationQueue.ownershipStates(true)
                    val connection = RxBridges.toObservable(session.operationQueue.deviceSource.observeUpdates())
                    // For each trigger, only the first combination of the latest ownership state
                    // and device update is taken. switchMapSingle drops a pending combination when
                    // a newer trigger arrives, and switchMap likewise replaces the previous
                    // ModelMapper stream.
                    observable = triggers.switchMapSingle { Observable.combineLatest(states, connection, io.reactivex.rxjava3.functions.BiFunction { family: Any, version: Any -> Pair(family, version) }).firstOrError() }
                        .switchMap(ModelMapper(session, elapsedRealtime) as Function<Pair<Any, Any>, Observable<Any>>)
                } else {
                    observable = Observable.empty<Any>()
                }
                observable
            }
            // Steps 5 and 6 only pair the captured object with the incoming result so that both
            // reach the next stage.
            5 -> Pair(context as DeviceAccountManager.AccountRequest, obj as DfuResult)
            6 -> Pair(context as DeviceConnectionViewModel.ResultCallback, obj as OptionalValue<*>)
            7 -> {
                val handler = context as ReconnectHandler
                val state = obj as ReconnectHandler.CommandRequest
                val connector = handler.appContext
                // The request sent to startBoltOperation comes from the command itself. Disposing
                // the stream runs ProvisioningAction, and each result is mapped through
                // ChainedFunction step 4.
                val device = state.request
                val source = LockSource.BLE
                // Commands from the app always use the BLE source.
                connector.startBoltOperation(BoltOperationRequest(device, source)).doOnDispose(ProvisioningAction(state, 0)).map(ChainedFunction(state, 4))
            }
            8 -> {
                val repository = context as SidewalkDeviceRepository
                // getChallenge's four values: the account, the lock, the location's time zone and
                // the user's passes; the key signed with is the account's while its access holds.
                val snapshot = obj as Quadruple<*, *, *, *>
                val account = snapshot.first as UserProfile2
                val keyResult = snapshot.second as OptionalValue<*>
                val password = snapshot.third as OptionalValue<*>
                val grants = snapshot.fourth as List<*>
                val result: Any?
                if (keyResult.present) {
                    val key = keyResult.value!! as DeviceInfo
                    val accountId = account.uuid
                    // The account's own key is used only when isDateInSchedule passes for the key,
                    // the account uuid and the third value. password.value!! throws if the third
                    // value is absent while a key is present.
                    result = if (MiscUtils.isDateInSchedule(key, accountId, password.value!! as String)) {
                        repository.screenStore.stateStream.firstOrError()
                    } else {
                        null
                    }
                    if (result == null) {
                        // Fall back to the first active grant that matches the key.
                        val grant = grants.firstOrNull {
                            val candidate = (it as Pass2)
                            !candidate.isAdmin && ScheduleChecker.isPassActive(candidate, (keyResult.value!! as DeviceInfo).deviceUuid)
                        } as Pass2?
                        val single = if (grant != null) Single.just(grant.privateKey) else null
                        // With no matching pass, checkNotNull throws IllegalStateException("No
                        // access to device.") out of apply, so the stream errors.
                        return checkNotNull(single) { "No access to device." }
                    }
                } else {
                    // Without a key, the screen store's first state is used directly and no pass
                    // check happens.
                    result = repository.screenStore.stateStream.firstOrError()
                }
                result
            }
            9 -> {
                val decryptor = context as ServiceBundle
                val data = obj as ByteArray
                // The callable does no work until subscription. It then runs on the io scheduler,
                // and its result is delivered on the main scheduler.
                Single.fromCallable(DecryptCallable(decryptor, data)).subscribeOn(decryptor.ioScheduler).observeOn(decryptor.mainScheduler)
            }
            // The admin key exchange's next step: the reply to send, or the finished session.
            10 -> (context as BleRequests).fetchSession(obj as ByteArray)
            // Step 11 wraps the download state and the update result into the parameters the DFU
            // controller uses next.
            11 -> DfuController.DfuParams(context as DownloadDfuFromServer.DownloadState, obj as DfuUpdater.UpdateResult)
            12 -> {
                val unwrapper = context as ReplayingRepository
                val triple = obj as Triple<*, *, *>
                val account = triple.first as UserProfile2
                val password = triple.second as String?
                val recoveryKey = triple.third as String?
                val blobCipher = unwrapper.dispatcher
                val blob = account.keys
                // The password takes precedence, and the recovery key is used only when the
                // password is null. If both are null, checkNotNull throws "No password or recovery
                // key."
                val key: SecretKey = if (password != null) {
                    blobCipher.unwrapKey(account.devices, SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD, password)
                } else {
                    checkNotNull(recoveryKey) { "No password or recovery key." }
                    blobCipher.unwrapKey(account.devices, SecureBundle.EncryptionMode.ENCRYPTED_WITH_RECOVERY_KEY, recoveryKey)
                }
                val aes = blobCipher.cipherHolder
                val ciphertext = blob.ciphertext
                val iv = blob.nonce
                // The cipher holder is shared. Each call re-initialises its engine, so holding the
                // lock keeps one call's init and processing from interleaving with another's.
                val decrypted = synchronized(aes) {
                    val engine = aes.cipher
                    engine.engineInit(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv), aes.random)
                    engine.encryptBytes(ciphertext)
                }
                // The decrypted blob is a BSON document holding the private key (BSON's own
                // decoder: a binary reader piped into a callback).
                val privateKey = BasicBSONDecoder().readObject(decrypted).get("privateKey") as BasicBSONList
                // The BSON list stores numbers as Ints, and each is narrowed with toByte, so 200
                // becomes -56 and 65 stays 65.
                val keyBytes = privateKey.map { (it as Int).toByte() }.toByteArray()
                val verifier = blobCipher.signer
                val signedData = blob.ciphertext
                val keyDecoder = blobCipher.ecKeyManager
                // The public key is derived from the decrypted private key, and the blob's tag
                // must verify against it over the ciphertext for the key bytes to be returned.
                val publicKey = keyDecoder.publicKeyOf(keyDecoder.privateKeyFrom(keyBytes))
                val signature = blob.tag
                // The Signature object is shared and stateful across initVerify, update and
                // verify, so the three calls run under its lock as a unit.
                val verified = synchronized(verifier) {
                    val spi = verifier.signature
                    spi.initVerify(publicKey)
                    spi.update(signedData)
                    spi.verify(signature)
                }
                if (!verified) {
                    Logger.tag("BlobCipher").error("Failed to verify blob signature.")
                    // The key bytes are overwritten with zeros before error() throws
                    // IllegalStateException, so the rejected key is not handed on.
                    keyBytes.fill(0)
                    error("Failed to verify blob signature.")
                }
                keyBytes
            }
            13 -> {
                val proxy = context as BleDeviceProxy
                val state = obj as ConnectionState3?
                when (state) {
                    // An already connected device needs no work, so the Completable finishes at
                    // once.
                    ConnectionState3.CONNECTED -> Completable.complete()
                    ConnectionState3.DISCONNECTED -> {
                        // The delay is the time left until lastEnabledTimestamp, floored at zero.
                        // A timestamp of 10500 with a current time of 10000 gives 500 ms. A
                        // timestamp in the past gives 0, and the connect starts without delay.
                        val delay = (proxy.lastEnabledTimestamp - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
                        // defer makes every retry subscribe afresh and call the deferred source
                        // again. Each attempt gets its own 5-second timeout on the proxy
                        // scheduler, and every failure, timeouts included, reaches
                        // DeviceStateConsumer before any retry.
                        val connect = Completable.defer(DeferredSource(proxy, 2) as Supplier<Completable>)
                            .timeout(5L, TimeUnit.SECONDS, proxy.scheduler,
                                Completable.error(TimeoutException("Connect failed to complete in 5 seconds.")))
                            .doOnError(DeviceStateConsumer(proxy, 1))
                        val unit = TimeUnit.MILLISECONDS
                        val scheduler = proxy.scheduler
                        val retryCondition = BleRetryPolicy(proxy)
                        // Failed attempts are handed to retryWithDelay with 125 milliseconds, the
                        // proxy scheduler and BleRetryPolicy, which together decide whether and
                        // when to try again.
                        var completable = connect.retryWhen { RetryDelays.retryWithDelay(it, 125, unit, scheduler, retryCondition) }
                        if (delay > 0L) {
                            Logger.tag("BTDeviceProxy").info("[" + proxy.deviceName + "] Delaying connect by " + delay + " msec.")
                            // delaySubscription postpones only the first attempt. Retries are
                            // paced by the retry policy alone.
                            completable = completable.delaySubscription(delay, unit, proxy.scheduler)
                        }
                        val mainLooper: Looper = MainThreadGuard.mainLooper
                        completable
                    }
                    else -> error("Unexpected state: $state")
                }
            }
            14 -> {
                // After the upload (DfuWorkflowFunction 5): the lock's version, read once it is back.
                val updater = context as DfuController
                // Step 14 ignores its input and asks the BLE manager for the version information.
                val connector = updater.dfuRepository.bleManager
                val query = GetVersionInfoRequest.INSTANCE
                connector.fetchVersionInfo(query)
            }
            15 -> {
                val viewModel = context as DeviceBoltViewModel
                val triple = obj as Triple<*, *, *>
                // The checks run in order: active gives AVAILABLE, otherwise timedOut gives
                // UNAVAILABLE_TIMED_OUT, otherwise pending chooses the pair. For example,
                // pending=true emits AVAILABLE now and AVAILABLE_TIMED_OUT after 60 seconds.
                val active = triple.first as Boolean
                val timedOut = triple.second as Boolean
                val pending = triple.third as Boolean
                // Emit the current state, then its timed-out form after 60 seconds.
                (if (active) Observable.just(DeviceAvailability.AVAILABLE)
                else if (timedOut) Observable.just(DeviceAvailability.UNAVAILABLE_TIMED_OUT)
                else Observable.merge(Observable.just(if (pending) DeviceAvailability.AVAILABLE else DeviceAvailability.UNAVAILABLE),
                    Observable.just(if (pending) DeviceAvailability.AVAILABLE_TIMED_OUT else DeviceAvailability.UNAVAILABLE_TIMED_OUT)
                        .delay(60L, TimeUnit.SECONDS)))
                    .map(DispatchFunction(active, 5) as Function<DeviceAvailability, Any>)
            }
            16 -> {
                val uploader = context as TelemetryUploader
                val items = obj as List<*>
                // items.first() throws NoSuchElementException on an empty list, so callers must
                // pass a non-empty batch. The whole batch is logged and sent under the first
                // record's label and uuid.
                Logger.tag("Telemetry")
                    .info("[" + (items.first() as StoredRecord).label + "] Uploading " + items.size + " items..")
                val client = uploader.sessionStore
                val deviceId = (items.first() as StoredRecord).uuid
                // Payloads keep the list order and become one event each in a single request.
                val payloads = items.map { (it as StoredRecord).payload }
                val events = payloads.map { UploadTelemetryRequest.Event(it) }
                val request = UploadTelemetryRequest(events, deviceId)
                // Any failure on the way is an unexpected error; the batch is paired with the
                // answer (DispatchFunction 5) for DispatchConsumer4 2.
                client.fetchWithTimeoutAndFallback(client.api.uploadTelemetry(request)
                    .flatMap(ResponseMapper.toSuccessResponse as Function<Any, Single<ErrorWrapper>>),
                    { _: Throwable -> ErrorWrapper(ErrorWrapper.ErrorType.ERROR_UNEXPECTED) }, "uploadTelemetry")
                    .map(DispatchFunction(items, 5))
            }
            17 -> {
                val downloader = context as DownloadDfuFromServer
                val source = obj as Either<*, *>
                // Either side counts as success when its error is null, and the same file and
                // result handling applies to both sides.
                val succeeded = when (source) {
                    is Either.First<*> -> (source.value as FileInfo).error == null
                    is Either.Second<*> -> (source.value as FileResult).error == null
                }
                if (succeeded) {
                    val archive = when (source) {
                        is Either.First<*> -> (source.value as FileInfo).file
                        is Either.Second<*> -> (source.value as FileResult).file
                    }!!
                    // Unpack next to the archive and locate the package descriptor.
                    val extracted = archive.resolveSibling(archive.nameWithoutExtension)
                    // Removing any earlier extraction first keeps files from a previous download
                    // out of the new package.
                    extracted.deleteRecursively()
                    MiscUtils.unzip(archive, extracted)
                    // The archive is deleted once unzipped, so only the extracted directory
                    // remains.
                    archive.delete()
                    // A top-down walk visits a directory before its contents, so the first
                    // Descriptor.json found is the shallowest one. first() throws
                    // NoSuchElementException if there is none.
                    val descriptorFile = extracted.walk(FileWalkDirection.TOP_DOWN).first { it.name == "Descriptor.json" }
                    val descriptor = downloader.json.decodeFromString(DownloadDfuFromServer.Descriptor.serializer(),
                        descriptorFile.readText())
                    val primaryName = descriptor.application
                    // Each name in the descriptor is resolved beside the descriptor file, and a
                    // missing name leaves that slot of the DownloadState null.
                    val primary = if (primaryName == null) null else descriptorFile.resolveSibling(primaryName)
                    val secondaryName = descriptor.bootloader
                    val secondary = if (secondaryName == null) null else descriptorFile.resolveSibling(secondaryName)
                    val tertiaryName = descriptor.softdevice
                    val tertiary = if (tertiaryName == null) null else descriptorFile.resolveSibling(tertiaryName)
                    DownloadDfuFromServer.DownloadState(unpackedFile = primary, zipFile = secondary, tempFile = tertiary)
                } else {
                    // On failure, the original result is kept in response for the first side or in
                    // status for the second side, with no files set.
                    when (source) {
                        is Either.First<*> -> DownloadDfuFromServer.DownloadState(response = source.value as FileInfo)
                        is Either.Second<*> -> DownloadDfuFromServer.DownloadState(status = source.value as FileResult)
                    }
                }
            }
            18 -> {
                // ZalveRenLockLayout's layout-change map: each change (a Unit) becomes the smaller side.
                val layout = context as ZalveRenLockLayout
                obj as Unit
                minOf(layout.width, layout.height)
            }
            19 -> {
                val cache = context as DeviceStatusCache
                val result = obj as DeviceResult
                // Each result is pushed to the cache's subject as a side effect, then passed
                // through unchanged.
                cache.deviceSubject.onNext(result)
                result
            }
            20 -> {
                val delegate = context as FennoNixDelegate
                val pair = obj as Pair<*, *>
                val boxId = pair.first as String
                val boxInfo = pair.second as BoxState
                val batteryLevel = boxInfo.state?.batteryLevel
                // Only Medium and High count as "good". Every other level, or a missing state,
                // gives "bad" plus a help article link.
                val batteryInformation = if (batteryLevel == BatteryLevel.Medium || batteryLevel == BatteryLevel.High) {
                    BatteryInformation("good", null)
                } else {
                    BatteryInformation("bad",
                        "https://help.example/hc/en-us/articles/4406802865165-How-to-change-your-box-s-batteries")
                }
                // Troubleshooting information is attached only while the lock reports Jammed.
                val troubleshootingInfo = if (boxInfo.state?.lockState is FennoNixLockState.Jammed) {
                    TroubleshootingInfo("https://help.example/hc/en-us/articles/4406802890893-My-grocery-box-lock-is-jammed")
                } else {
                    null
                }
                // A missing state maps to Unknown, the same as an explicit Unknown.
                val lockState = when (boxInfo.state?.lockState) {
                    null -> LockState.Unknown()
                    FennoNixLockState.Locking -> LockState.Locking()
                    FennoNixLockState.Locked -> LockState.Locked()
                    FennoNixLockState.Unlocking -> LockState.Unlocking()
                    FennoNixLockState.Unlocked -> LockState.Unlocked()
                    FennoNixLockState.Jammed -> LockState.Jammed()
                    FennoNixLockState.Unknown -> LockState.Unknown()
                }
                // The delegate's lock state and received flag are updated for every item before
                // the status pair is returned.
                delegate.lockState = lockState
                delegate.stateReceived.set(true)
                // A missing state means no firmware is reported as available.
                val firmwareAvailable = boxInfo.state?.firmwareAvailable ?: false
                val provisionState = boxInfo.state?.provisionState
                val status = GroceryBoxStatus(batteryInformation, troubleshootingInfo, firmwareAvailable, lockState, provisionState)
                Pair(boxId, status)
            }
            // Step 21 hands the certificate to InstallBoxTask.onCertificate and returns whatever
            // that call yields.
            21 -> InstallBoxTask.onCertificate(context as InstallBoxTask, obj as InHomeCertificate)
            // Sparrow.mapBoxStateData's inner map: the fetched lock paired with the box data.
            else -> Pair(obj as OptionalDataClass<*>, context as BoxStateData)
        }
    }
}
