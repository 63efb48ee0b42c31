/*
 * Maps each value from an Rx stream to a follow-up result, choosing one of seven bodies by kind
 * and casting receiver, argument and the value to what that body needs. The first four bodies
 * build new streams for the caller to chain. These are a firmware command or passthrough, a
 * token-gated account request, a Bluetooth scan stream batched by time, and an upload of
 * re-wrapped blob keys during login. The remaining kinds delegate to static helpers on installer,
 * connection and provisioning classes.
 */
package app.core

import app.di.BleScanner
import app.di.AccountResult3
import app.di.FirmwareSession
import app.di.SerializationErrorMapper
import app.di.SingleSuccessForwarder
import app.di.TokenResult
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.UpdateBlobKeysRequest
import co.evmeto.sdk.ZalveRenException
import co.evmeto.sdk.ZalveRenResult
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhomekit.InstallBoxTask
import com.miroro.inhomekit.SetupStep
import com.miroro.inhomekit.fennonix.Magnet
import com.miroro.inhomekit.fennonix.RequestMode
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask
import com.miroro.inhomekit.fennonix.commands.TypedCertificate
import android.util.Base64
import logging.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKey
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import android.os.Handler
import android.os.Looper
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * Bag of single-branch [Function] adaptors. The concrete branch is chosen by [kind];
 * each `kind` here corresponds to a distinct source-level lambda.
 */
class DispatchFunction4(val receiver: Any?, val argument: Any?, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Stays null; kind 2 falls back to it when its flag is false, and listOfNotNull then gives
        // an empty filter list.
        var mSettings: ScanFilter? = null
        return when (kind) {
            0 -> {
                val session = receiver as FirmwareSession
                val client = argument as BleRequests
                // Either.First carries raw bytes that are sent as a command and then passed to
                // ensureSessionForUser with the session and client; Either.Second becomes an
                // already-finished Single without touching the device.
                val source = t as Either<*, *>
                when (source) {
                    is Either.First -> {
                        val data = source.value as ByteArray
                        FirmwareSession.ensureSessionForUser(session.sendCommand(data), session, client)
                    }
                    is Either.Second -> Single.just(source.value as Any)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val holder = receiver as CommandQueueHolder
                val cmd = argument as CommandQueueHolder.PendingCommand
                val res = t as TokenResult
                // Without an error type the token is usable; otherwise a Failed result naming the
                // error type is emitted as a normal value, so the Single succeeds rather than
                // erroring.
                if (res.errorType == null) {
                    // AsyncCallbackAdapter's kind (a library host that waits): the account
                    // controller is started and handed the request, whose answer ends the Single.
                    Single.create<ZalveRenResult<Unit>> { emitter ->
                        holder.api.start()
                        // Relies on a result without an error type always carrying a token, as the
                        // !! enforces; the emitter is resolved by the forwarder once the request
                        // is answered.
                        holder.api.requests.accept(SwitchingController.RequestEvent(cmd.token, res.token!!, SingleSuccessForwarder(emitter)))
                    }
                } else {
                    Single.just(ZalveRenResult.Failed(ZalveRenException("Failed: ${res.errorType?.name}")))
                }
            }
            2 -> {
                val scanner = receiver as BleScanner
                val relay = argument as PublishRelay<Any?>
                val pair = t as Pair<*, *>
                val settings = pair.first as ScanSettings?
                val mStop = pair.second as Boolean?
                if (settings == null) {
                    Logger2.tag("BTScan").info("Not scanning.")
                    Observable.empty<Any>()
                } else {
                    Logger2.tag("BTScan").info(
                        "Start scanning with ${
                            when (settings.scanMode) {
                                ScanSettings.SCAN_MODE_BALANCED -> "SCAN_MODE_BALANCED"
                                ScanSettings.SCAN_MODE_LOW_LATENCY -> "SCAN_MODE_LOW_LATENCY"
                                ScanSettings.SCAN_MODE_LOW_POWER -> "SCAN_MODE_LOW_POWER"
                                ScanSettings.SCAN_MODE_OPPORTUNISTIC -> "SCAN_MODE_OPPORTUNISTIC"
                                else -> "SCAN_MODE_UNKNOWN"
                            }
                        }"
                    )
                    val startedAt = Ref.IntRef()
                    // The flag must be non-null when settings is set; true picks the scanner's own
                    // filter. Callbacks run on the main looper, and disposing stops the scan with
                    // the same callback object.
                    Observable.create<ScanResult> { emitter -> val callback = ScanResultEmitter(emitter); val filter = if (mStop!!) scanner.scanFilter else mSettings
                        scanner.scanner.startScan(listOfNotNull(filter), settings, callback, Handler(Looper.getMainLooper())); emitter.setCancellable { scanner.scanner.stopScan(callback) } }
                        .filter { it.scanRecord?.deviceName != null }
                        .buffer(if (settings.scanMode != 1 && settings.scanMode != 2) 2500L else 500L, TimeUnit.MILLISECONDS, scanner.scheduler)
                        .map(ChainedFunction2(startedAt, relay, 3))
                        .onErrorResumeNext { ChainedFunction(relay, 10).apply(it) as ObservableSource<Any> }
                }
            }
            3 -> {
                val repository = receiver as LoginViewModel
                val request = argument as LoginViewModel.LoginRequest2
                val recoverySecret = t as SecretKey
                // The client is looked up in the authenticated Koin scope, so this body can only
                // run once that scope exists.
                val api = KoinHolder.koin().getScope(KoinHolder.authedScope.value).get<RetryingRequest>()
                val code = repository.analytics.encrypt(request.code)
                val cpa = repository.analytics.encrypt(request.token)
                // Code and token are encrypted twice: by analytics for the request's plain fields,
                // and by the session's key cipher before wrapKeys seals them with the recovery
                // secret.
                val wrapped = repository.session.wrapKeys(
                    repository.session.keyCipher.encrypt(request.code),
                    repository.session.keyCipher.encrypt(request.token),
                    recoverySecret
                )
                api.fetchWithTimeoutAndFallback(
                    api.api.updateBlobKeys(
                        UpdateBlobKeysRequest(
                            code,
                            cpa,
                            wrapped.map { encrypted ->
                                val keyType = when (encrypted.encryptionMode.ordinal) {
                                    0 -> Account.EncryptedBlobKey.EncryptedBlobKeyKind.ENCRYPTED_WITH_PASSWORD
                                    1 -> Account.EncryptedBlobKey.EncryptedBlobKeyKind.ENCRYPTED_WITH_RECOVERY_KEY
                                    2 -> Account.EncryptedBlobKey.EncryptedBlobKeyKind.UNKNOWN
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // Ciphertext and salt travel as single-line Base64, since NO_WRAP
                                // leaves out line breaks.
                                Account.EncryptedBlobKey(
                                    keyType,
                                    Base64.encodeToString(encrypted.ciphertext, Base64.NO_WRAP),
                                    Base64.encodeToString(encrypted.salt, Base64.NO_WRAP)
                                )
                            }
                        )
                    ).flatMap { ResponseMapper.toBlobKeyAccount.apply(it) as SingleSource<AccountResult3> },
                    SerializationErrorMapper,
                    "updateBlobKeys"
                ).flatMap { CommandFunction(repository, request, 3).apply(it) as SingleSource<Any> }.map(DispatchFunction(request, 12))
            }
            4 -> {
                val installer = receiver as InstallBoxTask
                val sessionId = argument as String
                val certificateStep = t as SetupStep.UploadCustomerCertificate
                InstallBoxTask.connectForCertificateUpload(installer, sessionId, certificateStep)
            }
            5 -> {
                val holder = receiver as RequestMode
                val gatt = argument as Magnet
                val priority = t as Int?
                Magnet.selectConnectionForMode(holder, gatt, priority)
            }
            else -> {
                val task = receiver as ProvisioningTask
                val parameters = argument as TypedCertificate
                val primaryCertificate = t as Boolean?
                ProvisioningTask.uploadCloudCertificate(task, parameters, primaryCertificate)
            }
        }
    }
}
