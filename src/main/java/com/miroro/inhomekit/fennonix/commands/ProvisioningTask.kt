/*
 * Runs a box's provisioning as a chain of stages over one PublishSubject, currentStep. execute
 * subscribes each stage listener first and then pushes UploadDeviceCertificateToCloud; each stage
 * filters the subject for its own Step, makes its cloud call through GroceryMediator or its BLE
 * write through BleDriver, and pushes the next Step. Once provisioning starts, the box drives the
 * rest through encrypted ProvisioningOutbound notifications whose first byte picks the handler:
 * challenge halves, QR request, QR verification and two HMAC key exchanges. HMAC key pairs and
 * keys sit in fields between the write that starts an exchange and the notifications that finish
 * it. Several error paths call currentStep.onError, ending the caller's stream, and
 * onProvisioningFinished emits ProvisioningComplete and then disposes disposeBag.
 */
package com.miroro.inhomekit.fennonix.commands

import android.util.Base64
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.certificate.CertIdentity
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.cloud.CloudChallengeSolution
import com.miroro.inhomekit.cloud.FromDevice
import com.miroro.inhomekit.cloud.GroceryMediator
import com.miroro.inhomekit.cloud.HMACData
import com.miroro.inhomekit.crypto.HMACKey
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomeKeyPair
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import com.miroro.inhomekit.crypto.assertNotNull
import com.miroro.inhomekit.crypto.makeHMACKey
import com.miroro.inhomekit.crypto.toInHomePublicKey
import com.miroro.inhomekit.crypto.validateAtLeastLength
import com.miroro.inhomekit.crypto.validateLength
import com.miroro.inhomekit.getHardWareId
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.miroro.inhomekit.cloud.ToBox
import com.uber.rxcentralble.Irrelevant
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.security.SecureRandom
import java.io.ByteArrayOutputStream
import timber.log.Timber

/**
 * One instance drives one provisioning run for deviceId in homeId. Its constructor does no work;
 * execute starts it. deviceId is passed to every mediator call as its decimal string, and
 * reprovision is handed to startProvisioning unchanged.
 */
class ProvisioningTask(
    private val mediator: GroceryMediator,
    internal val bleDeviceManager: BleDriver,
    internal val certificateManager: CertificateManager,
    internal val inHomeSharedSecret: InHomeSharedSecret,
    val deviceId: Int,
    val homeId: String,
    val reprovision: Boolean = false
) {
    /**
     * Timber tag for every log line written by this task and by the companion helpers that run
     * against it.
     */
    val LOG_TAG = "ProvisioningTask"
    /**
     * Holds the certificate-upload subscription from uploadCertsToBox. It is not added to
     * disposeBag, so disposing the bag in onProvisioningFinished does not reach it.
     */
    private var bleConnection: Disposable? = null

    /**
     * Messages on currentStep. The classes with fields carry the keys, certificates and secrets
     * that the next stage needs, so stages share no other state for these values.
     */
    sealed class Step {
        object GenerateOrFetchCustomerKey : Step()
        object UploadDeviceCertificateToCloud : Step()
        /**
         * The constructor takes the cloud certificate first. generateOrFetchCustomerCredentials
         * therefore reorders the zipped Triple (customer, key, cloud) when it builds this step.
         */
        class UploadCustomerAndCloudCertificate(val cloudCertificate: InHomeCertificate, val customerCertificate: InHomeCertificate, val customerPrivateKey: InHomePrivateKey) : Step()
        class InitiateProvisioning(val customerPrivateKey: InHomePrivateKey, val sharedSecret: InHomeSharedSecret) : Step()
        class SubmitQRCode(val hardwareID: ByteArray, val sharedSecret: InHomeSharedSecret) : Step()
        object MarkInstallationComplete: Step()
        object ProvisioningComplete: Step()
    }

    /**
     * A PublishSubject replays nothing to late subscribers, so every stage must subscribe before
     * its Step is emitted. That is why execute wires every listener before pushing the first step.
     * An onError here ends the stream for the caller and for every listening stage.
     */
    internal val currentStep = PublishSubject.create<Step>()

    /**
     * Collects the stage subscriptions, BLE writes and cloud calls. onProvisioningFinished
     * disposes it, which also cancels the ProvisioningOutbound notification subscription.
     */
    internal val disposeBag = CompositeDisposable()

    /**
     * Set by startHMACGenerationProcess and startAssociateHMACFlow. They are read later, when the
     * box answers with opcode 0x1C or 0x1F, to derive the shared HMAC keys.
     */
    private var customerHMACKeyPair: InHomeKeyPair? = null
    private var associateHMACKeyPair: InHomeKeyPair? = null

    /**
     * Written by generateCustomerSharedHMAC on opcode 0x1C and read with !! by backupCustomerHMAC
     * on 0x1D, so the box must send 0x1C before 0x1D.
     */
    private var customerHMACKey: HMACKey? = null

    /** The scanned code the box asks for (its hardware id) during provisioning. */
    private var qrCodeData = ""
    /**
     * Written on opcode 0x1F and read with !! by backupAssociateHMAC on 0x20, so 0x1F must come
     * before 0x20.
     */
    private var associateHMACKey: HMACKey? = null

    // Parses a hex string, two characters per byte
    internal fun byteFromString(hardWareID: String): ByteArray {
       // Each pair of characters is read as one base-16 byte. For example, "0A1F" yields [0x0A,
       // 0x1F], and "FF" yields -1 after toByte.
       val result = mutableListOf<Byte>()
       for (index in hardWareID.indices step 2) {
           result.add(hardWareID.substring(index, index + 2).toInt(16).toByte())
        }
        return result.toByteArray()
    }

    /**
     * The order of these calls only decides which listeners exist before the first emission. The
     * stages themselves run in the order the Steps are pushed. qrCodeData is stored here so that
     * the 0x17 handler can read it later, when the box asks for the code.
     */
    fun execute(boxQrCodeData: String): Observable<Step> {
        uploadDeviceCertificateToCloud()
        generateOrFetchCustomerCredentials()
        uploadCertsToBox()
        qrCodeData = boxQrCodeData
        initiateProvisioning(boxQrCodeData)
        sendQrCodeDataForOutOfBandVerification()
        listenToInstallationCompletion()

        // Start the cascade
        currentStep.onNext(Step.UploadDeviceCertificateToCloud)

        // The same subject is returned, so the caller sees every Step, including
        // ProvisioningComplete and any onError pushed by a stage.
        return currentStep
    }

    // Step 1

    private fun uploadDeviceCertificateToCloud() {
        // take(1) makes the certificate fetch and upload run once, even if
        // UploadDeviceCertificateToCloud were pushed again. Only a completed upload pushes
        // GenerateOrFetchCustomerKey, so any failure here stops the chain at step 1.
        currentStep.filter(ProvisioningStepPredicate.testStepPredicate)
            .map(StepMappingFunction.provisioningStepMapper as Function<Step, Step.UploadDeviceCertificateToCloud>)
            // Fetch the certificate for the device
            .flatMapSingle(FirmwareChunkFunction(this, 3) as Function<Step.UploadDeviceCertificateToCloud, Single<InHomeCertificate>>)
            .take(1)
            .flatMapCompletable {
                // Uploads the fetched device certificate through mediator.uploadCertificate for
                // this deviceId.
                requestDeviceCertificateUpload(this, it)
            }.subscribeBy(
                onError = ProvisioningErrorConsumer(this, 0)::accept,
                onComplete = {
                    Timber.tag(LOG_TAG).d("Device Certificate uploaded to cloud!!")
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Device Certificate uploaded to cloud"))
                    currentStep.onNext(Step.GenerateOrFetchCustomerKey)
                }
            ).addTo(disposeBag)
    }

    // Step 2
    private fun generateOrFetchCustomerCredentials() {
        // Both observeOn and subscribeOn use the io scheduler, so the filter, the credential fetch
        // and the onNext of the next step run off the emitting thread.
        val disposable = currentStep
            .observeOn(Schedulers.io())
            .filter(ProvisioningStepPredicate.matchesStepPredicate)
            .map { it as Step.GenerateOrFetchCustomerKey }
            .take(1)
            .flatMap(ProvisioningPairFunction(this, 1) as Function<Step.GenerateOrFetchCustomerKey, Observable<Triple<InHomeCertificate, InHomePrivateKey, InHomeCertificate>>>)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The zip in generateOrFetchCustomerKey emits (customer cert, private key, cloud
                // cert) in that order. The destructuring names must follow that order.
                val (customerCert, customerPrivateKey, cloudCert) = it
                Timber.tag(LOG_TAG).d("Got customer creds!!")

                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Fetched the customer certs."))

                // Passes cloudCert first to match the constructor's parameter order, not the order
                // of the zipped Triple.
                currentStep.onNext(Step.UploadCustomerAndCloudCertificate(
                    cloudCert,
                    customerCert,
                    customerPrivateKey
                ))
            }, ProvisioningErrorConsumer(this, 1))
        disposable.addTo(disposeBag)
    }

    // Step 3
    private fun uploadCertsToBox() {
        // take(1) sends the customer and cloud certificates to the box once. The chain ends in the
        // customer private key taken from the step, ready to start provisioning.
        bleConnection = currentStep.filter(FirmwareCommandPredicate.provisioningPredicate)
            .map { it as Step.UploadCustomerAndCloudCertificate }
            .take(1)
            .flatMap(FirmwareChainFunction(this, 5) as Function<Step.UploadCustomerAndCloudCertificate, Observable<InHomePrivateKey>>)
            .subscribeOn(Schedulers.io())
            .subscribe(ProvisioningStateConsumer(this, 2), ProvisioningStateConsumer(this, 0))
    }

    /**
     * Builds one BLE certificate transfer from the identity type's index and the certificate
     * bytes. The Single result becomes a one-item Observable, so uploads can be chained with
     * flatMap.
     */
    private fun certUploadTask(certInfo: TypedCertificate): Observable<Boolean> {
        val initialUpload = InitiateTypedCertificateUpload(certInfo.identityType.index)
        val certUpload = CertificateUploadResult()
        val certificateUpload = CertificateUpload(
            TypedCertificate(certInfo.identityType, certInfo.data),
            initialUpload,
            certUpload
        )

        // The transfer runs over bleDeviceManager, the connection used by every other BLE write in
        // this task.
        return certificateUpload.execute(bleDeviceManager).toObservable()
    }

    // Step 4
    private fun initiateProvisioning(boxQrCodeData: String) {
        // There is no take(1), so each InitiateProvisioning pushed starts a new startProvisioning
        // call for this deviceId with the reprovision flag. The cloud's ToBox answer is paired
        // with the step's shared secret and customer key.
        val notificationOnProvisioning = currentStep.filter { it is Step.InitiateProvisioning }
            .map { it as Step.InitiateProvisioning }
            .flatMapSingle { information ->
                mediator.startProvisioning(
                    deviceId.toString(),
                    reprovision
                ).map(FirmwareCommandFunction(information, 3) as Function<ToBox, Triple<ToBox, InHomeSharedSecret, InHomePrivateKey>>)
            }.subscribeBy (
                onError = ProvisioningBooleanConsumer(this, 3)::accept,
                onNext = ProvisioningTripleConsumer(this, 3)::accept
            )

        notificationOnProvisioning.addTo(disposeBag)
    }

    // Step 5
    internal fun solveBoxChallenge(firstHelf: String, secondHelf: String, sharedSecret: InHomeSharedSecret) {
        // Sends both Base64 challenge halves from the box to the cloud. The cloud's ToBox answer
        // goes to handleBoxChallenge, which encrypts it with sharedSecret and writes it back to
        // the box.
        mediator.sendBoxChallengeSolution(
            deviceId.toString(),
            CloudChallengeSolution(firstHelf, secondHelf)
        ).subscribe({ handleBoxChallenge(this, sharedSecret, it) }, ProvisioningFailureConsumer(this, 0)).addTo(disposeBag)
    }

    // Step 6: QR code
    private fun sendQrCodeDataForOutOfBandVerification() {
        // Runs once on the first SubmitQRCode. It fetches the private key, pairs it with the
        // request, and writes the signed, encrypted QR message to the box.
        currentStep.filter { it is Step.SubmitQRCode }
            .map { it as Step.SubmitQRCode }
            .take(1)
            .flatMap(ProvisioningStepFunction(this, 0) as Function<Step.SubmitQRCode, Observable<Pair<Step.SubmitQRCode, InHomePrivateKey>>>)
            .flatMap(ProvisioningPairFunction(this, 0) as Function<Pair<Step.SubmitQRCode, InHomePrivateKey>, Observable<Irrelevant>>)
            .subscribe(ProvisioningTripleConsumer(this, 1), ProvisioningErrorLogConsumer(this, 2)).addTo(disposeBag)
    }

    // Step 8
    internal fun sendCustomerInformationToDevice(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret, data: ByteArray) {
        // data is the whole decrypted 0x19 message, opcode byte included, sent to the cloud as
        // NO_WRAP Base64. The cloud's reply is encrypted and written back to the box. A successful
        // write then starts the customer HMAC exchange.
        mediator.sendDeviceMetaToCloud(deviceId.toString(), FromDevice(
            Base64.encodeToString(data, Base64.NO_WRAP)
        )).flatMap {
            writeDiagnosticsToBox(this, sharedSecret, it)
            }.subscribe(ProvisioningSecretConsumer(this, privateKey, sharedSecret, 1), {
            Timber.tag(LOG_TAG).e(it)
            // A failure in either the cloud call or the write ends currentStep for the caller.
            currentStep.onError(it)
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
        }).addTo(disposeBag)
    }

    // Step 9
    private fun startHMACGenerationProcess(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
        // A fresh key pair per run. It is kept in customerHMACKeyPair because the box's public key
        // arrives later, in a separate 0x1C notification.
        val keyPairCustomer = InHomeKeyPair()
        customerHMACKeyPair = keyPairCustomer
        assertNotNull(keyPairCustomer)

        val pub = keyPairCustomer.publicKey()

        val priv = keyPairCustomer.privateKey()

        // Opcode 0x1B and a length byte of 64, followed by the new public key's payload.
        val bytes = byteArrayOf(0x1B, 64) + pub.toPayLoad()

        val signature = privateKey.signRaw(bytes)
        // The signature by the customer's private key covers the header and key bytes, and is
        // appended after them.
        val signedPayload = bytes + signature

        // The header (2 bytes) plus a 64-byte key, as the length byte states, leaves 64 bytes for
        // the signature to reach the required 130. Any other total throws before anything is
        // written.
        signedPayload.validateLength(130)

        val message = sharedSecret.encrypt(signedPayload)

        // The write goes out encrypted with the session's shared secret. Its result and errors
        // only reach the consumers and are not pushed as a Step.
        bleDeviceManager.write(FennoNixChar.ProvisioningInbound, message)
            .subscribe(ProvisioningFailureConsumer(this, 3), ProvisioningErrorLogConsumer(this, 1)).addTo(disposeBag)
    }

    // Step 10
    internal fun generateCustomerSharedHMAC(data: ByteArray, privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
        // Requires startHMACGenerationProcess to have run in this task. Otherwise the !! below
        // throws inside the notification subscriber.
        val keyPair = customerHMACKeyPair
        assertNotNull(keyPair)
        val priv = keyPair!!.privateKey()
        val pub = keyPair.publicKey()

        // Skips the opcode and length bytes and takes the box's 64-byte public key from bytes 2 to
        // 65. A message shorter than 66 bytes throws here.
        val sec = data.copyOfRange(2, 66).toInHomePublicKey()

        // The HMAC key comes from our stored private key combined with the box's public key.
        val key = priv.makeHMACKey(sec)

        customerHMACKey = key

        Timber.tag(LOG_TAG).d("Generated HMAC key")
    }

    // Step 11
    internal fun backupCustomerHMAC(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
        // Stores the customer HMAC key with the cloud under the "customer" label. Only a
        // successful backup starts the associate exchange, so the two exchanges never overlap.
        mediator.backUpHMAC(deviceId.toString(), HMACData(
            Base64.encodeToString(customerHMACKey!!.toPayLoad(), Base64.NO_WRAP),
            "customer"
        )).subscribe({
            Timber.tag(LOG_TAG).d("Backed up customer HMAC!!")
            startAssociateHMACFlow(privateKey, sharedSecret)
        }, {
            Timber.tag(LOG_TAG).e(it)
            currentStep.onError(it)
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
        }).addTo(disposeBag)
    }

    // Step 12
    private fun startAssociateHMACFlow(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
        // The same message shape as the customer exchange under opcode 0x1E, with a second fresh
        // key pair kept in associateHMACKeyPair for the 0x1F reply.
        val keyPairAssociate = InHomeKeyPair()
        associateHMACKeyPair = keyPairAssociate
        assertNotNull(keyPairAssociate)

        val pub = keyPairAssociate.publicKey()

        val priv = keyPairAssociate.privateKey()

        val bytes = byteArrayOf(0x1E, 64) + pub.toPayLoad()

        val signature = privateKey.signRaw(bytes)

        val signedPayload = bytes + signature

        // As in step 9, 2 header bytes plus 64 key bytes plus the signature must total exactly 130
        // bytes.
        signedPayload.validateLength(130)

        val encryptedPayload = sharedSecret.encrypt(signedPayload)

        bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedPayload)
            .subscribe(ProvisioningTripleConsumer(this, 2), ProvisioningFailureConsumer(this, 2)).addTo(disposeBag)
    }

    // Step 13
    internal fun generateAssociateSharedHMAC(data: ByteArray) {
        // Requires startAssociateHMACFlow to have run first. Otherwise the !! throws.
        val keyPair = associateHMACKeyPair
        assertNotNull(keyPair)
        val priv = keyPair!!.privateKey()
        val pub = keyPair.publicKey()

        // As for the customer key, bytes 2 to 65 hold the box's 64-byte associate public key.
        val sec = data.copyOfRange(2, 66).toInHomePublicKey()

        val key = priv.makeHMACKey(sec)

        associateHMACKey = key

        Timber.tag(LOG_TAG).d("Generated HMAC key for associate")
    }

    // Step 14
    internal fun backupAssociateHMAC() {
        // Stores the associate key under the "service" label. Success is the one place that pushes
        // MarkInstallationComplete.
        mediator.backUpHMAC(deviceId.toString(), HMACData(
            Base64.encodeToString(this@ProvisioningTask.associateHMACKey!!.toPayLoad(), Base64.NO_WRAP),
            "service"
        )).subscribe({
            Timber.tag(LOG_TAG).d("Backed up associate HMAC!!")
            currentStep.onNext(Step.MarkInstallationComplete)
        }, {
            Timber.tag(LOG_TAG).e(it)
            currentStep.onError(it)
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
        }).addTo(disposeBag)
    }

    // Step 15:
    private fun listenToInstallationCompletion() {
        // takeUntil passes the MarkInstallationComplete item through and then completes, so the
        // filtered chain sees it once. switchMapCompletable then marks the device provisioned and
        // calls onProvisioningFinished when that completes.
        currentStep
            .takeUntil { it is Step.MarkInstallationComplete }
            .filter { it is Step.MarkInstallationComplete }
            .map { it as Step.MarkInstallationComplete }
            .switchMapCompletable(ProvisioningStepFunction(this, 1) as Function<Step.MarkInstallationComplete, Completable>).subscribe({
                onProvisioningFinished(this)
            }, ProvisioningTaskConsumer(this, 1)).addTo(disposeBag)
    }

    /** The provisioning's steps, as the kit's consumers, functions and predicates (Provisioning*, Firmware*) call them. */
    companion object {
        /** Step 1's upload of the device certificate (DispatchFunction's last kind runs it too). */
        @JvmStatic
        fun requestDeviceCertificateUpload(task: ProvisioningTask, it: InHomeCertificate) = with(task) {
            // Returns the mediator's upload for the device certificate, keyed by deviceId as a
            // string.
            mediator.uploadCertificate(it, deviceId.toString())
        }

        /** Step 8's write of the cloud's answer to the box (CommandFunction's last kind runs it too). */
        @JvmStatic
        fun writeDiagnosticsToBox(task: ProvisioningTask, sharedSecret: InHomeSharedSecret, it: ToBox) = with(task) {
            // it.toDeviceBase64Encoded is the cloud's NO_WRAP Base64 payload. It is decoded,
            // encrypted with the session secret and written to ProvisioningInbound.
            Timber.tag(LOG_TAG).d("Got data from cloud")
            bleDeviceManager.write(
                FennoNixChar.ProvisioningInbound,
                sharedSecret.encrypt(Base64.decode(it.toDeviceBase64Encoded, Base64.NO_WRAP))
            )
        }

        /** The installation's completion step (ProvisioningAction's last kind runs it too). */
        @JvmStatic
        fun onProvisioningFinished(task: ProvisioningTask) = with(task) {
            // Pushes ProvisioningComplete before disposing, so the caller still gets the last
            // step.
            currentStep.onNext(Step.ProvisioningComplete)

            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Provisioning completed!"))

            // Disposing cancels every subscription in disposeBag, including the box notification
            // listener. The bag cannot take new subscriptions afterwards.
            disposeBag.dispose()
        }

        /**
         * True only for UploadDeviceCertificateToCloud, the step that starts step 1.
         */
        @JvmStatic
        fun testStep(step: Step): Boolean = step is Step.UploadDeviceCertificateToCloud

        /**
         * Returns the step unchanged.
         */
        @JvmStatic
        fun mapStep(step: Step): Step = step

        @JvmStatic
        fun uploadDeviceCertificateToCloud(task: ProvisioningTask, step: Step.UploadDeviceCertificateToCloud): Single<InHomeCertificate> = with(task) {
                // The device certificate comes from CertificateManager, not from the step, which
                // carries no data.
                certificateManager.getCertificate(CertIdentity.Device)
            }

        /**
         * Logs untagged with Timber and records the error event. It does not end currentStep.
         */
        @JvmStatic
        fun onError(task: ProvisioningTask, it: Throwable) { Timber.e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) }

        /**
         * True only for GenerateOrFetchCustomerKey.
         */
        @JvmStatic
        fun matchesStep(step: Step): Boolean = step is Step.GenerateOrFetchCustomerKey

        @JvmStatic
        fun generateOrFetchCustomerKey(task: ProvisioningTask, step: Step.GenerateOrFetchCustomerKey): Observable<Triple<InHomeCertificate, InHomePrivateKey, InHomeCertificate>> = with(task) {
                val customerCert = certificateManager.getCertificate(CertIdentity.Customer)
                val privateKey = certificateManager.fetchPrivateKey()
                val cloudCert = certificateManager.getCertificate(CertIdentity.Cloud)

                // zip emits one Triple once all three Singles succeed. If any fails, the stream
                // errors and the next step is not pushed.
                Observables.zip(customerCert.toObservable(), privateKey.toObservable(), cloudCert.toObservable())
            }

        @JvmStatic
        fun onStepError(task: ProvisioningTask, it: Throwable) { Timber.tag(task.LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) }

        /**
         * True only for UploadCustomerAndCloudCertificate.
         */
        @JvmStatic
        fun acceptsStep(step: Step): Boolean = step is Step.UploadCustomerAndCloudCertificate

        @JvmStatic
        fun onCheckResult(task: ProvisioningTask, it: Boolean) { with(task) {
                Timber.tag(LOG_TAG).d("Uploaded customer cert")
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Uploaded customer cert to device."))
            }}

        @JvmStatic
        fun logCloudCertDownloaded(task: ProvisioningTask, it: Boolean) { with(task) {
                Timber.tag(LOG_TAG).d("Uploaded cloud cert to device.")

                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Uploaded cloud cert to device."))
            }}

        @JvmStatic
        fun uploadCustomerAndCloudCertificate(task: ProvisioningTask, it: Step.UploadCustomerAndCloudCertificate): Observable<InHomePrivateKey> = with(task) {
                // Both certificates are sent as typed payloads, so the box can tell customer from
                // cloud by identityType.
                val customerCert = TypedCertificate(IdentityType.Customer, it.customerCertificate.toPayLoad())
                val cloudCert = TypedCertificate(IdentityType.Cloud, it.cloudCertificate.toPayLoad())

                // Customer certificate first, then cloud certificate, each as its own BLE
                // transfer. The final map drops the cloud upload's Boolean and returns the step's
                // private key.
                certUploadTask(customerCert)
            .doOnNext(ProvisioningStateConsumer(this, 1))
            .flatMap { uploaded -> uploadCloudCertificate(this, cloudCert, uploaded) }
            .doOnNext(ProvisioningBooleanConsumer(this, 2)).map { uploaded -> extractCustomerPrivateKey(it, uploaded) }
        }

        /** The cloud certificate's upload after the customer's (DispatchFunction4's last kind). */
        @JvmStatic
        fun uploadCloudCertificate(task: ProvisioningTask, cloudCert: TypedCertificate, customerUploaded: Boolean?) = task.certUploadTask(cloudCert)

        /** The step's private key once both certificates are up (FunctionDispatch's last kind). */
        @JvmStatic
        fun extractCustomerPrivateKey(step: Step.UploadCustomerAndCloudCertificate, cloudUploaded: Boolean) = step.customerPrivateKey

        @JvmStatic
        fun onPrivateKey(task: ProvisioningTask, it: InHomePrivateKey) { with(task) {
                Timber.tag(LOG_TAG).d("Certificate upload completed!!")
                currentStep.onNext(Step.InitiateProvisioning(it, inHomeSharedSecret))
            }}

        @JvmStatic
        fun onKeyError(task: ProvisioningTask, it: Throwable) { with(task) { Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) }}

        /** Step 5's cloud answer, encrypted and written to the box (MultiConsumer's last kind). */
        @JvmStatic
        fun handleBoxChallenge(task: ProvisioningTask, sharedSecret: InHomeSharedSecret, it: ToBox) { with(task) {
            // The cloud's answer to the box challenge must decode to exactly 130 bytes (65 * 2).
            // Any other length throws before the write.
            val challengeResponseFromCloud: ByteArray = Base64.decode(it.toDeviceBase64Encoded, Base64.NO_WRAP)
            challengeResponseFromCloud.validateLength(65 * 2)

            Timber.tag(LOG_TAG).d("Sent the data")

            val encryptedResponse = sharedSecret.encrypt(challengeResponseFromCloud)

            Timber.tag(LOG_TAG).d("Encrypted data length ${encryptedResponse.size}")

            // This write is not added to disposeBag, so disposing the bag does not cancel it.
            bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedResponse)
                .subscribe(ProvisioningBooleanConsumer(task, 1), ProvisioningFailureConsumer(task, 1))
        } }

        @JvmStatic
        fun sendInitiateProvisioning(information: Step.InitiateProvisioning, it: ToBox): Triple<ToBox, InHomeSharedSecret, InHomePrivateKey> = Triple(it, information.sharedSecret, information.customerPrivateKey)

        @JvmStatic
        fun onTaskError(task: ProvisioningTask, it: Throwable) { Timber.tag(task.LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) }

        @JvmStatic
        fun onTripleResult(task: ProvisioningTask, request: Triple<ToBox, InHomeSharedSecret, InHomePrivateKey>) { with(task) {
                    // rawData is the cloud's startProvisioning answer. sharedSecret and
                    // customerPrivateKey come from the InitiateProvisioning step.
                    val (rawData, sharedSecret, customerPrivateKey) = request

                    val initiationData = Base64.decode(rawData.toDeviceBase64Encoded, Base64.NO_WRAP)

                    // The check needs at least 98 bytes, because the signature check reads bytes 0
                    // to 33 as the signed message and bytes 34 to 97 as the 64-byte signature.
                    initiationData.validateAtLeastLength(98)

                    val encryptedCloudResponse = sharedSecret.encrypt(initiationData)
                    Timber.tag(LOG_TAG).d("Encrypted the data ${encryptedCloudResponse} received from server!")

                    // Collate responses from the device for box to send back a response
                    val firstResponse = ByteArrayOutputStream()
                    val responseBytes = ByteArrayOutputStream()

                    var responseOne: ByteArray? = null
                    var responseTwo: ByteArray? = null

                    // One subscription handles every box message for the rest of the run. Each
                    // notification is decrypted with the session secret, and data[0] is the
                    // opcode.
                    bleDeviceManager.notify(FennoNixChar.ProvisioningOutbound)
                        .subscribe({
                            val data = sharedSecret.decrypt(it)
                            when (data[0]) {
                                // First half of the response
                                0x14.toByte() -> {
                                    // The full message is kept for the cloud, and the 0x15 branch
                                    // reads it. This relies on 0x14 arriving before 0x15.
                                    responseOne = data
                                    Timber.tag(LOG_TAG).d("Got first half")
                                    firstResponse.write(data.copyOfRange(2, 34))
                                    responseBytes.write(data.copyOfRange(2, 34))
                                }
                                // Second half of hte response
                                0x15.toByte() -> {
                                    responseTwo = data
                                    Timber.tag(LOG_TAG).d("Got second half")
                                    // Bytes 2 to 33 are the 32-byte payload of each half. These
                                    // buffers are filled but not read here.
                                    firstResponse.write(data.copyOfRange(2, 34))
                                    responseBytes.write(data.copyOfRange(2, 34))

                                    // Send the data over to cloud for evaluation
                                    val firstHelf = Base64.encodeToString(responseOne, Base64.NO_WRAP)
                                    val secondHelf = Base64.encodeToString(responseTwo, Base64.NO_WRAP)

                                    solveBoxChallenge(firstHelf, secondHelf, sharedSecret)
                                }

                                // Request for QR code verification
                                0x17.toByte() -> {
                                    Timber.tag(LOG_TAG).d("QR code request received.")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("QR code request received."))

                                    // qrCodeData was stored by execute. Its hardware id is parsed
                                    // two hex characters per byte into the SubmitQRCode step.
                                    val hardWareID = byteFromString(qrCodeData.getHardWareId())
                                    currentStep.onNext(Step.SubmitQRCode(hardWareID, sharedSecret))
                                }

                                // Box verifying QR code
                                0x19.toByte() -> {
                                    // Okay send the customer information
                                    Timber.tag(LOG_TAG).d("QR Code verification response received")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("QR Code verification response received"))

                                    // The whole decrypted 0x19 message goes to the cloud, and the
                                    // cloud's reply goes back to the box.
                                    sendCustomerInformationToDevice(customerPrivateKey, sharedSecret, data)
                                }

                                // 0x1C are for HMAC exchange process
                                0x1C.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box sent the Customer HMAC pub key!!")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box sent the Customer HMAC pub key"))

                                    // Opcode 0x1C answers the 0x1B write from
                                    // startHMACGenerationProcess and yields customerHMACKey.
                                    generateCustomerSharedHMAC(data, customerPrivateKey, sharedSecret)
                                }

                                0x1D.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box notified about the Customer HMAC creation")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box notified about the Customer HMAC creation"))

                                    // Opcode 0x1D leads to the customer key backup, which then
                                    // starts the associate exchange.
                                    backupCustomerHMAC(customerPrivateKey, sharedSecret)
                                }

                                0x1F.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box sent the Associate HMAC pub key")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box sent the Associate HMAC pub key"))

                                    // Opcode 0x1F answers the 0x1E write from
                                    // startAssociateHMACFlow.
                                    generateAssociateSharedHMAC(data)
                                }

                                0x20.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box notified about the Associate HMAC creation")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box notified about the Associate HMAC creation"))

                                    // Opcode 0x20 leads to the associate backup, which then pushes
                                    // MarkInstallationComplete.
                                    backupAssociateHMAC()
                                }

                                else -> {
                                    // Unrecognised opcodes are logged and recorded as milestones.
                                    // They do not stop provisioning.
                                    Timber.tag(LOG_TAG).d("Unknown message OPCODE: ${data[0]} received")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Unknown message OPCODE: ${data[0]} received"))
                                }
                            }
                         }, ProvisioningTripleConsumer(this, 0), { Timber.tag(LOG_TAG).d("sub completed")}).addTo(disposeBag)

                    // Verify that the response from cloud is legit before forwarding it to the box
                    certificateManager.getCertificate(CertIdentity.Cloud)
                        .subscribe(TaskCallback(initiationData, this, 0), ProvisioningErrorLogConsumer(this, 0)).addTo(disposeBag)
                }}

        @JvmStatic
        fun onResponseReceived(task: ProvisioningTask, it: Irrelevant) { Timber.tag(task.LOG_TAG).d("Send cloud response to the box") }

        @JvmStatic
        fun onResponseError(task: ProvisioningTask, it: Throwable) { Timber.tag(task.LOG_TAG).e(it) }

        @JvmStatic
        fun onRequestError(task: ProvisioningTask, it: Throwable) { with(task) {
                Timber.tag(LOG_TAG).e(it)
                // Ends currentStep, so the caller sees the failure and every stage listener stops.
                currentStep.onError(it)
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
            }
        }

        @JvmStatic
        fun submitQrCode(task: ProvisioningTask, request: Step.SubmitQRCode): Observable<Pair<Step.SubmitQRCode, InHomePrivateKey>> = with(task) {
                // Fetches the customer private key fresh rather than using one carried in the
                // step.
                certificateManager.fetchPrivateKey()
                    .toObservable()
                    .map(FirmwareChainFunction(request, 4) as Function<InHomePrivateKey, Pair<Step.SubmitQRCode, InHomePrivateKey>>)
            }

        @JvmStatic
        fun submitQrCodeWithKey(request: Step.SubmitQRCode, it: InHomePrivateKey): Pair<Step.SubmitQRCode, InHomePrivateKey> = request to it

        @JvmStatic
        fun handlePair(task: ProvisioningTask, it: Pair<Step.SubmitQRCode, InHomePrivateKey>): Observable<Irrelevant> = with(task) {
                val (submitCodeRequest, customerPrivateKey) = it

                // Opcode and message size
                val replyNonce = byteArrayOf(0x18, 104.toByte())

                // The 32 nonce bytes come from SecureRandom.
                val generator = SecureRandom()

                // 32 bytes long
                val nonceFromUs = ByteArray(32)
                generator.nextBytes(nonceFromUs)

                // The layout is 2 header bytes, then the parsed hardware id bytes, then the
                // 32-byte nonce. The customer key's signature is appended over all of them.
                val dataForBox = replyNonce + submitCodeRequest.hardwareID + nonceFromUs

                val signature = customerPrivateKey.signRaw(dataForBox)

                val request = dataForBox + signature

                // Encypt the request
                val encryptedData = submitCodeRequest.sharedSecret.encrypt(request)

                bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedData).toObservable()
            }

        @JvmStatic
        fun onRequestSent(task: ProvisioningTask, it: Irrelevant) { with(task) {
                // Logs once the encrypted QR message has been written.
                Timber.tag(LOG_TAG).d("Send QR code to the box.")
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Submitted QR code to the box."))
            }}

        @JvmStatic
        fun onSubmitError(task: ProvisioningTask, it: Throwable) { with(task) {
                Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
            }}

        @JvmStatic
        fun onUserHmacSigned(task: ProvisioningTask, privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret, it: Irrelevant) { task.startHMACGenerationProcess(privateKey, sharedSecret) }

        @JvmStatic
        fun onWriteComplete(task: ProvisioningTask, it: Irrelevant) { Timber.tag(task.LOG_TAG).d("Initiated Customer HMAC process!!") }

        @JvmStatic
        fun onUploadError(task: ProvisioningTask, it: Throwable) { with(task) {
                Timber.tag(LOG_TAG).e(it)
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                currentStep.onError(it)
            }
        }

        @JvmStatic
        fun onStepComplete(task: ProvisioningTask, it: Irrelevant) { Timber.tag(task.LOG_TAG).d("Initiated Associate HMAC process!!") }

        @JvmStatic
        fun onWriteError(task: ProvisioningTask, it: Throwable) = onRequestError(task, it) 

        @JvmStatic
        fun markInstallationComplete(task: ProvisioningTask, it: Step.MarkInstallationComplete): Completable = with(task) {
                // Tells the cloud that deviceId is provisioned in homeId. Its completion leads to
                // onProvisioningFinished.
                mediator.markDeviceProvisioned(deviceId.toString(), homeId)
            }

        @JvmStatic
        fun onFinishError(task: ProvisioningTask, it: Throwable) { Timber.e(it) }
    }
}

/** The steps of the box's provisioning messages (ProvisioningTask.initiateProvisioning), as the kit's consumers call them. */
object `ProvisioningTask$initiateProvisioning$5` {
    /**
     * Callbacks for the signature check and the forward of the cloud's provisioning answer to the
     * box.
     */
    @JvmStatic
    fun `initiateProvisioning$lambda$2`(initiationData: ByteArray, task: ProvisioningTask, it: InHomeCertificate) {
        with(task) {
                        // Passes bytes 34 to 97 (64 bytes) and bytes 0 to 33 (34 bytes) to the
                        // cloud certificate's verify call.
                        val isResponseValid = it.verify(
                            initiationData.copyOfRange(34, 98),
                            initiationData.copyOfRange(0, 34)
                        )

                        Timber.tag(LOG_TAG).d("Cloud Message valid = $isResponseValid")

                        // On a failed check the error is logged and the method returns without
                        // writing to the box. currentStep is not ended, so the caller's stream
                        // stays open.
                        if (!isResponseValid) {
                            val error = IllegalStateException("Cloud message signature is invalid")
                            Timber.tag(LOG_TAG).e(error)
                            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(error))
                            return
                        }

                        // Forwards all of initiationData, encrypted with the task's
                        // inHomeSharedSecret, and only after the check passes. Any bytes after 98
                        // are forwarded too.
                        bleDeviceManager.write(FennoNixChar.ProvisioningInbound, inHomeSharedSecret.encrypt(initiationData))
                            .subscribe(ProvisioningTaskConsumer(this, 0), ProvisioningBooleanConsumer(this, 0))
                            .addTo(disposeBag)
                    }
    }

    @JvmStatic
    fun onStepError(task: ProvisioningTask, it: Throwable) {
        // Logs with the task's tag and records the error. It does not end currentStep.
        Timber.tag(task.LOG_TAG).e(it)
        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
    }

    @JvmStatic
    fun onError(task: ProvisioningTask, it: Throwable) = onStepError(task, it)

    @JvmStatic
    fun onSendError(task: ProvisioningTask, it: Throwable) = onStepError(task, it)

    @JvmStatic
    fun onComplete(task: ProvisioningTask, it: Irrelevant) {
        // Logs and records that the cloud's message was written to the box.
        Timber.tag(task.LOG_TAG).d("Forwarded messaged to box.")
        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Forwarded challenge to box."))
    }
}
