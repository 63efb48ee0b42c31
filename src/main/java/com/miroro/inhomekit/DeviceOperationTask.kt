/*
 * Runs one lock or unlock operation against a box over BLE and reports it as a Single<Boolean>.
 * The code listens for outbound notifications first, then moves through steps published on
 * currentStep. The ControlRequest step sends a signed, encrypted command. A challenge reply
 * triggers an HMAC fetch and a signed answer, and the result byte settles the Single. The
 * subscriptions, writes and emitter are shared through disposeBag, currentStep and resultEmitter,
 * so every currentStep subscriber must be in place before the first step is published.
 */
package com.miroro.inhomekit

import com.miroro.inhomekit.cloud.GroceryMediator
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.crypto.validateLength
import com.miroro.inhomekit.fennonix.commands.addTo
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import com.uber.rxcentralble.Irrelevant
import com.miroro.inhomekit.crypto.HMACKey
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.security.SecureRandom

/*
    1. Subscribe to Customer App Lock Control Outbound before anything
    2. Send the control request for the operation
    3. Answer the challenge from the box with the HMAC of its nonce
    4. Emit the operation result from the box to the subscriber
 */
class DeviceOperationTask {

    /**
     * Holds the notification, step and write subscriptions of the running execute; it is cleared
     * on cancellation and disposed once a result arrives.
     */
    private val disposeBag = CompositeDisposable()
    /**
     * Public so the companion functions can tag logs through task.LOG_TAG.
     */
    val LOG_TAG = "DeviceOperationTask"
    // Emits the steps the operation goes through
    private val currentStep = PublishSubject.create<Step>()
    // Emitter of the running execute call, so a failed control request write can end it
    private var resultEmitter: SingleEmitter<Boolean>? = null

    /**
     * The whole flow runs inside Single.create, so nothing is subscribed or written until the
     * returned Single is subscribed; each subscription repeats the setup on this same instance.
     */
    fun execute(deviceId: Int,
                bleDriver: BleDriver,
                operation: Operation,
                CID: String,
                customerPrivateKey: InHomePrivateKey,
                sharedSecret: InHomeSharedSecret,
                mediator: GroceryMediator): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            Timber.tag(LOG_TAG).d("Secret instance $this")
            // Overwritten by each execute, so sendCommand's write errors go to the most recent
            // subscriber.
            resultEmitter = emitter
            // clear() disposes current subscriptions but, unlike dispose(), lets the bag accept
            // new ones afterwards.
            emitter.setCancellable { disposeBag.clear() }
            //control the message delivery
            val notifyDisposable = bleDriver.notify(FennoNixChar.CustomerAppLockControlOutbound)
                .subscribe(DeviceStepConsumer(sharedSecret, this, this, emitter), CertificateErrorConsumer(emitter, 0))
            notifyDisposable.addTo(disposeBag)

            //Get HMAC key
            val solverDisposable =
                currentStep.ofType(Step.SolveChallenge::class.java)
                    .flatMap(app.core.BatchFunction(mediator, deviceId) as io.reactivex.rxjava3.functions.Function<Step.SolveChallenge, io.reactivex.rxjava3.core.Observable<Pair<com.miroro.inhomekit.crypto.HMACKey, Step.SolveChallenge>>>)
                    .subscribe({ (hmac, request) ->
                        val partialHash = hmac.authCode(request.message.slice(IntRange(2, 33)).toByteArray())
                        // Each SolveChallenge step is flatMapped to an (HMACKey, step) pair, the
                        // shape requestHmac builds; authCode runs over message bytes 2..33, which
                        // is 32 bytes, so the message must be at least 34 bytes long.
                        partialHash.validateLength(16)
                        SecureRandom().run {
                            val challengeNonce = ByteArray(32)
                            nextBytes(challengeNonce)
                            // Before signing, the answer is 2 + 32 + 16 = 50 bytes: header, fresh
                            // nonce, then the 16-byte HMAC.
                            val payload = byteArrayOf(0x32, 114) + challengeNonce + partialHash
                            val signedPayload = payload + customerPrivateKey.signRaw(payload)
                            val packet = sharedSecret.encrypt(signedPayload)
                            // Inside run, this is the SecureRandom, so the task must be named as
                            // this@DeviceOperationTask; a failed write is logged and ends the
                            // Single with that error.
                            val dispose =
                                bleDriver.write(FennoNixChar.CustomerAppLockControlInbound, packet)
                                    .subscribe(DeviceTaskConsumer(this@DeviceOperationTask, 1), { logSendError(it); emitter.onError(it) })
                            dispose.addTo(disposeBag)
                        }
                    }, DeviceTaskErrorConsumer(emitter, 0))
            solverDisposable.addTo(disposeBag)

            currentStep
                .ofType(Step.ReadDeviceState::class.java)
                .subscribe(DeviceTaskConsumer(this, 0), DeviceTaskErrorConsumer(emitter, 1))
                .addTo(disposeBag)

            // The consumer's arguments match sendControlRequest's leading parameters, with the
            // ControlRequest step as its last.
            currentStep
                .ofType(Step.ControlRequest::class.java)
                .subscribe(DeviceStepConsumer(this, bleDriver, customerPrivateKey, CID), EmitterErrorConsumer(emitter, 0))
                .addTo(disposeBag)

            //Trigger step 0
            Timber.tag(LOG_TAG).d("got request of $operation")
            // Published last because a PublishSubject does not replay, so a step sent before the
            // subscriptions above would be lost.
            currentStep.onNext(Step.ControlRequest(operation, sharedSecret))
        }

    /**
     * Builds, signs, encrypts and writes the control command; write failures reach the Single
     * through resultEmitter.
     */
    private fun sendCommand(operation: Operation, bleDriver: BleDriver, customerPrivateKey: InHomePrivateKey, secret: InHomeSharedSecret, CID: String) {
        SecureRandom().run {
            val binaryPayLoadCid = byteFromCID(CID)
            binaryPayLoadCid.validateLength(16)
            val challengeNonce = ByteArray(32)
            nextBytes(challengeNonce)
            // The unsigned command is 2 + 16 + 32 + 1 = 51 bytes: header, CID, nonce and opcode.
            val payload = byteArrayOf(0x30, 113) + binaryPayLoadCid + challengeNonce + byteArrayOf(operation.opcode)
            val signedPayload = payload + customerPrivateKey.signRaw(payload)
            // The expected size is 35 + 32 + 32 + 16 = 115 bytes.
            signedPayload.validateLength(35+32+32+16)
            val packet = secret.encrypt(signedPayload)
            val currentInHomeTransaction = bleDriver.write(FennoNixChar.CustomerAppLockControlInbound, packet)
                .subscribe({ logCommandSent(this@DeviceOperationTask, operation, it) }, { error -> Timber.e(error); resultEmitter?.onError(error) })
            currentInHomeTransaction.addTo(disposeBag)
        }
    }


    /**
     * Turns hex text into bytes two digits at a time after removing hyphens, e.g. "0a-ff" becomes
     * "0aff" and then [10, -1]. An odd digit count makes substring throw, and a non-hex pair makes
     * toInt throw.
     */
    private fun  byteFromCID(cid: String): ByteArray {
        val output = ArrayList<Byte>()
        val align = cid.replace("-", "")
        for (i in 0 until align.count() step 2) {
            val sub = align.substring(i, i+2)
            // toByte wraps values above 127, so "ff" gives 255 and then -1.
            val d = sub.toInt(16).toByte()
            output.add(d)
        }
        return output.toByteArray()
    }


    /**
     * The private constructor limits subclasses to those nested here, and execute routes each one
     * with ofType.
     */
    abstract class Step private constructor() {
        object ReadDeviceState : Step()
        class ControlRequest(val operation: Operation, val secret: InHomeSharedSecret) : Step()
        class SolveChallenge(val message: ByteArray) : Step()
    }

    /**
     * opcode is the final byte of the command payload in sendCommand.
     */
    abstract class Operation private constructor(val opcode: Byte) {
        object Lock : Operation(41)
        object UnLock : Operation((-42).toByte())
    }

    /** The task's steps, as the kit's consumers (DeviceStepConsumer, DeviceTask*Consumer) call them. */
    companion object {
        /** The lock-control write's error step (ActionConsumer3's kind 2). */
        @JvmStatic
        fun logSendError(error: Throwable) = Timber.e(error)

        /** The control request's write step (MultiConsumer's kind 6). */
        @JvmStatic
        fun logCommandSent(task: DeviceOperationTask, operation: Operation, it: Irrelevant) {
            Timber.tag(task.LOG_TAG).d("Sent $operation request!")
        }

        /**
         * Asks the mediator for the key by the device id as text, then pairs each key with its
         * step, with the key first.
         */
        @JvmStatic
        fun requestHmac(mediator: GroceryMediator, deviceId: Int, step: Step.SolveChallenge) =
            mediator.getHMAC(deviceId.toString()).toObservable().map { pairWithKey(step, it) }

        /** requestHmac's pairing step (FunctionDispatch's kind 25). */
        @JvmStatic
        fun pairWithKey(step: Step.SolveChallenge, it: HMACKey) = it to step

        /**
         * with(task) makes currentStep, disposeBag and LOG_TAG resolve to the task's members. The
         * first decrypted byte picks the branch, and any other value is ignored without ending the
         * Single.
         */
        @JvmStatic
        fun onSharedSecretData(sharedSecret: InHomeSharedSecret, task: DeviceOperationTask, self: DeviceOperationTask, emitter: SingleEmitter<Boolean>, response: ByteArray) {
        	with(task) {
                    Timber.tag(LOG_TAG).d("Secret instance $this")
                    val decryptedMessage = sharedSecret.decrypt(response)
                    when (decryptedMessage[0]) {
                        (0x31).toByte() -> {
                            Timber.tag(LOG_TAG).d("received challenge data from box ")
                            currentStep.onNext(Step.SolveChallenge(decryptedMessage))
                        }
                        (0x33).toByte() -> {
                            // Byte 34 is read, so a result message must be at least 35 bytes. Any
                            // value other than 1 yields false, and disposeBag.dispose() then ends
                            // the notifications. Anything added to the bag after that is disposed
                            // at once.
                            Timber.tag(LOG_TAG).d("operation result data received : ${decryptedMessage[34]}")
                            if (decryptedMessage[34] == (0x01).toByte()) {
                                emitter.onSuccess(true)
                            } else {
                                emitter.onSuccess(false)
                            }

                            //stop listening to notifications
                            disposeBag.dispose()
                        }
                    }
                }
        }

        /**
         * Logs and then fails the Single, as onSetupError and onStepError do; onWriteError fails
         * it without logging.
         */
        @JvmStatic
        fun onReadError(emitter: SingleEmitter<Boolean>, error: Throwable) {
                    Timber.e(error)
                    emitter.onError(error)
                }

        @JvmStatic
        fun onWriteError(emitter: SingleEmitter<Boolean>, error: Throwable) {
            emitter.onError(error)
        }

        @JvmStatic
        fun onSetupError(emitter: SingleEmitter<Boolean>, error: Throwable) {
                        Timber.e(error)
                        emitter.onError(error)
                    }

        @JvmStatic
        fun onWriteComplete(task: DeviceOperationTask, it: Irrelevant) {
        	with(task) { Timber.tag(LOG_TAG).d("Sent the challenge response") }
        }

        @JvmStatic
        fun onReadDeviceState(task: DeviceOperationTask, it: Step.ReadDeviceState) {
        	with(task) { Timber.tag(LOG_TAG).d("Reading device state now.") }
        }

        @JvmStatic
        fun onStepError(emitter: SingleEmitter<Boolean>, error: Throwable) {
                    Timber.e(error)
                    emitter.onError(error)
                }

        /**
         * request.secret is the sharedSecret that execute put into the ControlRequest step.
         */
        @JvmStatic
        fun sendControlRequest(task: DeviceOperationTask, bleDriver: BleDriver, customerPrivateKey: InHomePrivateKey, CID: String, request: Step.ControlRequest) {
        	with(task) {
                    sendCommand(request.operation, bleDriver, customerPrivateKey, request.secret, CID)
                }
        }
    }
}
