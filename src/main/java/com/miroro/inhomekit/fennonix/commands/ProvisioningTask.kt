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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.security.SecureRandom
import java.io.ByteArrayOutputStream
import timber.log.Timber

class ProvisioningTask(
    private val mediator: GroceryMediator,
    internal val bleDeviceManager: BleDriver,
    internal val certificateManager: CertificateManager,
    private val inHomeSharedSecret: InHomeSharedSecret,
    val deviceId: Int,
    val homeId: String,
    val reprovision: Boolean = false
) {
    val LOG_TAG = "ProvisioningTask"
    private var bleConnection: Disposable? = null

    sealed class Step {
        object GenerateOrFetchCustomerKey : Step()
        object UploadDeviceCertificateToCloud : Step()
        class UploadCustomerAndCloudCertificate(val cloudCertificate: InHomeCertificate, val customerCertificate: InHomeCertificate, val customerPrivateKey: InHomePrivateKey) : Step()
        class InitiateProvisioning(val customerPrivateKey: InHomePrivateKey, val sharedSecret: InHomeSharedSecret) : Step()
        class SubmitQRCode(val hardwareID: ByteArray, val sharedSecret: InHomeSharedSecret) : Step()
        object MarkInstallationComplete: Step()
        object ProvisioningComplete: Step()
    }

    internal val currentStep = PublishSubject.create<Step>()

    internal val disposeBag = CompositeDisposable()

    private var customerHMACKeyPair: InHomeKeyPair? = null
    private var associateHMACKeyPair: InHomeKeyPair? = null

    private var customerHMACKey: HMACKey? = null
    private var associateHMACKey: HMACKey? = null

    // Parses a hex string, two characters per byte
    internal fun byteFromString(hardWareID: String): ByteArray {
       val result = mutableListOf<Byte>()
       for (index in hardWareID.indices step 2) {
           result.add(hardWareID.substring(index, index + 2).toInt(16).toByte())
        }
        return result.toByteArray()
    }

    fun execute(boxQrCodeData: String): Observable<Step> {
        uploadDeviceCertificateToCloud()
        generateOrFetchCustomerCredentials()
        uploadCertsToBox()
        initiateProvisioning(boxQrCodeData)
        sendQrCodeDataForOutOfBandVerification()
        listenToInstallationCompletion()

        // Start the cascade
        currentStep.onNext(Step.UploadDeviceCertificateToCloud)

        return currentStep
    }

    // Step 1

    private fun uploadDeviceCertificateToCloud() {
        currentStep.filter { it is Step.UploadDeviceCertificateToCloud }
            .map { it as Step.UploadDeviceCertificateToCloud }
            // Fetch the certificate for the device
            .flatMapSingle {
                certificateManager.getCertificate(CertIdentity.Device)
            }
            .take(1)
            .flatMapCompletable {
                mediator.uploadCertificate(it, deviceId.toString())
            }.subscribeBy(
                onError = { Timber.e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) },
                onComplete = {
                    Timber.tag(LOG_TAG).d("Device Certificate uploaded to cloud!!")
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Device Certificate uploaded to cloud"))
                    currentStep.onNext(Step.GenerateOrFetchCustomerKey)
                }
            ).addTo(disposeBag)
    }

    // Step 2
    private fun generateOrFetchCustomerCredentials() {
        val disposable = currentStep
            .observeOn(Schedulers.io())
            .filter { it is Step.GenerateOrFetchCustomerKey }
            .map { it as Step.GenerateOrFetchCustomerKey }
            .take(1)
            .flatMap {
                val customerCert = certificateManager.getCertificate(CertIdentity.Customer)
                val privateKey = certificateManager.fetchPrivateKey()
                val cloudCert = certificateManager.getCertificate(CertIdentity.Cloud)

                Observables.zip(customerCert.toObservable(), privateKey.toObservable(), cloudCert.toObservable())
            }.subscribeOn(Schedulers.io())
            .subscribe({
                val (customerCert, customerPrivateKey, cloudCert) = it
                Timber.tag(LOG_TAG).d("Got customer creds!!")

                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Fetched the customer certs."))

                currentStep.onNext(Step.UploadCustomerAndCloudCertificate(
                    cloudCert,
                    customerCert,
                    customerPrivateKey
                ))
            }, { Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) })
        disposable.addTo(disposeBag)
    }

    // Step 3
    private fun uploadCertsToBox() {
        bleConnection = currentStep.filter { it is Step.UploadCustomerAndCloudCertificate}
            .map { it as Step.UploadCustomerAndCloudCertificate }
            .take(1)
            .flatMap {
                val customerCert = TypedCertificate(IdentityType.Customer, it.customerCertificate.toPayLoad())
                val cloudCert = TypedCertificate(IdentityType.Cloud, it.cloudCertificate.toPayLoad())

                certUploadTask(customerCert)
            .doOnNext {
                Timber.tag(LOG_TAG).d("Uploaded customer cert")
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Uploaded customer cert to device."))
            }
            .flatMap { _ -> certUploadTask(cloudCert) }
            .doOnNext {
                Timber.tag(LOG_TAG).d("Uploaded cloud cert to device.")

                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Uploaded cloud cert to device."))
            }.map { _ -> it.customerPrivateKey }
        }.subscribeOn(Schedulers.io())
            .subscribe({
                Timber.tag(LOG_TAG).d("Certificate upload completed!!")
                currentStep.onNext(Step.InitiateProvisioning(it, inHomeSharedSecret))
            }, { Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) })
    }

    private fun certUploadTask(certInfo: TypedCertificate): Observable<Boolean> {
        val initialUpload = InitiateTypedCertificateUpload(certInfo.identityType.index)
        val certUpload = CertificateUploadResult()
        val certificateUpload = CertificateUpload(
            TypedCertificate(certInfo.identityType, certInfo.data),
            initialUpload,
            certUpload
        )

        return certificateUpload.execute(bleDeviceManager).toObservable()
    }

    // Step 4
    private fun initiateProvisioning(boxQrCodeData: String) {
        val notificationOnProvisioning = currentStep.filter { it is Step.InitiateProvisioning }
            .map { it as Step.InitiateProvisioning }
            .flatMapSingle { information ->
                mediator.startProvisioning(
                    deviceId.toString(),
                    reprovision
                ).map { Triple(it, information.sharedSecret, information.customerPrivateKey) }
            }.subscribeBy (
                onError = { Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it)) },
                onNext = { request ->
                    val (rawData, sharedSecret, customerPrivateKey) = request

                    val initiationData = Base64.decode(rawData.toDeviceBase64Encoded, Base64.NO_WRAP)

                    initiationData.validateAtLeastLength(98)

                    val encryptedCloudResponse = sharedSecret.encrypt(initiationData)
                    Timber.tag(LOG_TAG).d("Encrypted the data ${encryptedCloudResponse} received from server!")

                    // Collate responses from the device for box to send back a response
                    val firstResponse = ByteArrayOutputStream()
                    val responseBytes = ByteArrayOutputStream()

                    var responseOne: ByteArray? = null
                    var responseTwo: ByteArray? = null

                    bleDeviceManager.notify(FennoNixChar.ProvisioningOutbound)
                        .subscribe({
                            val data = sharedSecret.decrypt(it)
                            when (data[0]) {
                                // First half of the response
                                0x14.toByte() -> {
                                    responseOne = data
                                    Timber.tag(LOG_TAG).d("Got first half")
                                    firstResponse.write(data.copyOfRange(2, 34))
                                    responseBytes.write(data.copyOfRange(2, 34))
                                }
                                // Second half of hte response
                                0x15.toByte() -> {
                                    responseTwo = data
                                    Timber.tag(LOG_TAG).d("Got second half")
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

                                    val hardWareID = byteFromString(boxQrCodeData.getHardWareId())
                                    currentStep.onNext(Step.SubmitQRCode(hardWareID, sharedSecret))
                                }

                                // Box verifying QR code
                                0x19.toByte() -> {
                                    // Okay send the customer information
                                    Timber.tag(LOG_TAG).d("QR Code verification response received")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("QR Code verification response received"))

                                    sendCustomerInformationToDevice(customerPrivateKey, sharedSecret, data)
                                }

                                // 0x1C are for HMAC exchange process
                                0x1C.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box sent the Customer HMAC pub key!!")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box sent the Customer HMAC pub key"))

                                    generateCustomerSharedHMAC(data, customerPrivateKey, sharedSecret)
                                }

                                0x1D.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box notified about the Customer HMAC creation")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box notified about the Customer HMAC creation"))

                                    backupCustomerHMAC(customerPrivateKey, sharedSecret)
                                }

                                0x1F.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box sent the Associate HMAC pub key")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box sent the Associate HMAC pub key"))

                                    generateAssociateSharedHMAC(data)
                                }

                                0x20.toByte() -> {
                                    Timber.tag(LOG_TAG).d("Box notified about the Associate HMAC creation")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Box notified about the Associate HMAC creation"))

                                    backupAssociateHMAC()
                                }

                                else -> {
                                    Timber.tag(LOG_TAG).d("Unknown message OPCODE: ${data[0]} received")

                                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Unknown message OPCODE: ${data[0]} received"))
                                }
                            }
                         }, {
                            Timber.tag(LOG_TAG).e(it)
                             ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                        }, { Timber.tag(LOG_TAG).d("sub completed")})

                    // Verify that the response from cloud is legit before forwarding it to the box
                    certificateManager.getCertificate(CertIdentity.Cloud).subscribe({
                        val isResponseValid = it.verify(
                            initiationData.copyOfRange(34, 98),
                            initiationData.copyOfRange(0, 34)
                        )

                        Timber.tag(LOG_TAG).d("Cloud Message valid = $isResponseValid")

                        if (!isResponseValid) {
                            val error = IllegalStateException("Cloud message signature is invalid")
                            Timber.tag(LOG_TAG).e(error)
                            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(error))
                            return@subscribe
                        }

                        bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedCloudResponse)
                            .subscribe({
                                Timber.tag(LOG_TAG).d("Forwarded messaged to box.")
                                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Forwarded challenge to box."))
                            }, {
                                Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                            })
                            .addTo(disposeBag)
                    }, {
                        Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                    }).addTo(disposeBag)
                }
            )

        notificationOnProvisioning.addTo(disposeBag)
    }

    // Step 5
    internal fun solveBoxChallenge(firstHelf: String, secondHelf: String, sharedSecret: InHomeSharedSecret) {
        mediator.sendBoxChallengeSolution(
            deviceId.toString(),
            CloudChallengeSolution(firstHelf, secondHelf)
        ).subscribe({
            val challengeResponseFromCloud: ByteArray = Base64.decode(it.toDeviceBase64Encoded, Base64.NO_WRAP)
            challengeResponseFromCloud.validateLength(65 * 2)

            Timber.tag(LOG_TAG).d("Sent the data")

            val encryptedResponse = sharedSecret.encrypt(challengeResponseFromCloud)

            Timber.tag(LOG_TAG).d("Encrypted data length ${encryptedResponse.size}")

            bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedResponse)
                .subscribe({
                    Timber.tag(LOG_TAG).d("Send cloud response to the box")
                }, { Timber.tag(LOG_TAG).e(it) })

        }, {
            Timber.tag(LOG_TAG).e(it)
            currentStep.onError(it)
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
        }).addTo(disposeBag)
    }

    // Step 6: QR code
    private fun sendQrCodeDataForOutOfBandVerification() {
        currentStep.filter { it is Step.SubmitQRCode }
            .map { it as Step.SubmitQRCode }
            .take(1)
            .flatMap {request ->
                certificateManager.fetchPrivateKey()
                    .toObservable()
                    .map { request to it }
            }.flatMap {
                val (submitCodeRequest, customerPrivateKey) = it

                // Opcode and message size
                val replyNonce = byteArrayOf(0x18, 104.toByte())

                val generator = SecureRandom()

                // 32 bytes long
                val nonceFromUs = ByteArray(32)
                generator.nextBytes(nonceFromUs)

                val dataForBox = replyNonce + submitCodeRequest.hardwareID + nonceFromUs

                val signature = customerPrivateKey.signRaw(dataForBox)

                val request = dataForBox + signature

                // Encypt the request
                val encryptedData = submitCodeRequest.sharedSecret.encrypt(request)

                bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedData).toObservable()
            }.subscribe({
                Timber.tag(LOG_TAG).d("Send QR code to the box.")
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Submitted QR code to the box."))
            }, {
                Timber.tag(LOG_TAG).e(it); ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
            }).addTo(disposeBag)
    }

    // Step 8
    internal fun sendCustomerInformationToDevice(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret, data: ByteArray) {
        mediator.sendDeviceMetaToCloud(deviceId.toString(), FromDevice(
            Base64.encodeToString(data, Base64.NO_WRAP)
        )).flatMap {
            Timber.tag(LOG_TAG).d("Got data from cloud")
            bleDeviceManager.write(
                FennoNixChar.ProvisioningInbound,
                sharedSecret.encrypt(Base64.decode(it.toDeviceBase64Encoded, Base64.NO_WRAP))
            )
            }.subscribe({
            startHMACGenerationProcess(privateKey, sharedSecret)
            },{
            Timber.tag(LOG_TAG).e(it)
            currentStep.onError(it)
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
        }).addTo(disposeBag)
    }

    // Step 9
    private fun startHMACGenerationProcess(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
        val keyPairCustomer = InHomeKeyPair()
        customerHMACKeyPair = keyPairCustomer
        assertNotNull(keyPairCustomer)

        val pub = keyPairCustomer.publicKey()

        val priv = keyPairCustomer.privateKey()

        val bytes = byteArrayOf(0x1B, 64) + pub.toPayLoad()

        val signature = privateKey.signRaw(bytes)
        val signedPayload = bytes + signature

        signedPayload.validateLength(130)

        val message = sharedSecret.encrypt(signedPayload)

        bleDeviceManager.write(FennoNixChar.ProvisioningInbound, message)
            .subscribe({
                Timber.tag(LOG_TAG).d("Initiated Customer HMAC process!!")
            }, {
                Timber.tag(LOG_TAG).e(it)
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                currentStep.onError(it)
            }).addTo(disposeBag)
    }

    // Step 10
    internal fun generateCustomerSharedHMAC(data: ByteArray, privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
        val keyPair = customerHMACKeyPair
        assertNotNull(keyPair)
        val priv = keyPair!!.privateKey()
        val pub = keyPair.publicKey()

        val sec = data.copyOfRange(2, 66).toInHomePublicKey()

        val key = priv.makeHMACKey(sec)

        customerHMACKey = key

        Timber.tag(LOG_TAG).d("Generated HMAC key")
    }

    // Step 11
    internal fun backupCustomerHMAC(privateKey: InHomePrivateKey, sharedSecret: InHomeSharedSecret) {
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
        val keyPairAssociate = InHomeKeyPair()
        associateHMACKeyPair = keyPairAssociate
        assertNotNull(keyPairAssociate)

        val pub = keyPairAssociate.publicKey()

        val priv = keyPairAssociate.privateKey()

        val bytes = byteArrayOf(0x1E, 64) + pub.toPayLoad()

        val signature = privateKey.signRaw(bytes)

        val signedPayload = bytes + signature

        signedPayload.validateLength(130)

        val encryptedPayload = sharedSecret.encrypt(signedPayload)

        bleDeviceManager.write(FennoNixChar.ProvisioningInbound, encryptedPayload)
            .subscribe({
                Timber.tag(LOG_TAG).d("Initiated Associate HMAC process!!")
            },{
                Timber.tag(LOG_TAG).e(it)
                currentStep.onError(it)
                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
            }).addTo(disposeBag)
    }

    // Step 13
    internal fun generateAssociateSharedHMAC(data: ByteArray) {
        val keyPair = associateHMACKeyPair
        assertNotNull(keyPair)
        val priv = keyPair!!.privateKey()
        val pub = keyPair.publicKey()

        val sec = data.copyOfRange(2, 66).toInHomePublicKey()

        val key = priv.makeHMACKey(sec)

        associateHMACKey = key

        Timber.tag(LOG_TAG).d("Generated HMAC key for associate")
    }

    // Step 14
    internal fun backupAssociateHMAC() {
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
        currentStep
            .takeUntil { it is Step.MarkInstallationComplete }
            .filter { it is Step.MarkInstallationComplete }
            .map { it as Step.MarkInstallationComplete }
            .switchMapCompletable {
                mediator.markDeviceProvisioned(deviceId.toString(), homeId)
            }.subscribe({
                currentStep.onNext(Step.ProvisioningComplete)

                ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Provisioning completed!"))

                disposeBag.dispose()
            }, {
                Timber.e(it)
            }).addTo(disposeBag)
    }
}
