/*
 * Runs a box installation over BLE as a chain of steps. It reads the box's application version,
 * uploads the customer and cloud certificates over a Normal connection, runs a firmware update,
 * then provisions over a Secure connection. Each step is a subscription in execute that filters
 * the shared currentStep subject by step type and, when it finishes, pushes the next step into
 * that same subject. Percentages and the final Complete or Failed outcome go out through the
 * progress subject that execute returns. The companion's static functions hold step bodies and
 * callbacks that take the task as an explicit parameter.
 */
package com.miroro.inhomekit

import com.miroro.inhomekit.certificate.CertIdentity
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.cloud.GroceryMediator
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.fennonix.ApiEnv
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.FennoNix
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.Magnet
import com.miroro.inhomekit.fennonix.RequestMode
import com.miroro.inhomekit.fennonix.commands.CertificateUpload
import com.miroro.inhomekit.fennonix.commands.CertificateUploadResult
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.IdentityType
import com.miroro.inhomekit.fennonix.commands.InitiateTypedCertificateUpload
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask
import com.miroro.inhomekit.fennonix.commands.TypedCertificate
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import logging.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import com.miroro.inhomekit.crypto.InHomeSharedSecret
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Holds the collaborators every step uses; isReinstall is only passed on to ProvisioningTask, and
 * bleID is used only for the firmware upload, while connections use the id parsed from the QR
 * code.
 */
class InstallBoxTask(
    val bleID: String,
    val fennoNix: FennoNix,
    private val mediator: GroceryMediator,
    val bleDriver: BleDriver,
    private val connectionManager: Magnet,
    private val certificateManager: CertificateManager,
    private val env: ApiEnv,
    private val isReinstall: Boolean = false,
) {

    /**
     * Every step subscription filters this subject with ofType; being a PublishSubject it delivers
     * a step only to subscribers already attached, so a step emitted with no listener is lost.
     */
    private val currentStep = PublishSubject.create<SetupStep>()
    /**
     * Receives the percentages from each phase: firmware download and upload mapped by
     * onFirmwareUpdateStep, and 80 to 100 during provisioning. It is completed on success or on
     * failure.
     */
    private val progress = PublishSubject.create<InstallationProgress>()
    private val TAG = "InstallBoxTask"

    /**
     * Terminal failure path: it logs the error event, emits Failed and completes progress. After
     * completion the subject ignores further onNext calls, so steps still running cannot report
     * more progress.
     */
    val doOnError: (Throwable) -> Unit = {
        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
        progress.onNext(InstallationProgress.Failed(it))
        progress.onComplete()
    }

    /**
     * Sends the certificate payload tagged with its identity type, starting the upload with
     * type.index; it is called with Cloud in execute and with Customer in mapCertificate.
     */
    private fun uploadCustomerCertificate(
        customerCertificate: InHomeCertificate,
        type: IdentityType
    ) = CertificateUpload(
        TypedCertificate(type, customerCertificate.toPayLoad()),
        InitiateTypedCertificateUpload(type.index, null),
        CertificateUploadResult()
    ).execute(bleDriver)

    fun execute(
        qrCodeData: String,
        deviceId: Int,
        homeId: String
    ): Observable<InstallationProgress> {
        // Runs before any step subscribes, so every getCertificate call in this install goes to a
        // manager that was just cleared.
        certificateManager.clear()

        // Kept as a Disposable so startFirmwareUpload can dispose it. Because each stage is a
        // switchMap, a new connection state restarts the fetch and upload from that point, and
        // this only stops once the subscription is disposed.
        val uploadCertificate = currentStep
            .ofType(SetupStep.UploadCustomerCertificate::class.java)
            .switchMap { connectForCertificateUpload(this, qrCodeData, it) }
            .switchMap { fetchCustomerCertificate(this, it) }
            .switchMap(InstallBoxCertificateMapper(this, 1) as Function<InHomeCertificate, Observable<Boolean>>)
            .switchMap {
                // Upload Cloud Certificate
                certificateManager
                    .getCertificate(CertIdentity.Cloud)
                    .doOnSuccess { Logger2.tag(TAG).log("Cloud Certificate fetched") }
                    .toObservable()
            }
            .switchMap { uploadCustomerCertificate(it, IdentityType.Cloud).doOnSuccess(InstallBoxFirmwareConsumer(this, 0)).toObservable() }
            .subscribe(
                {
                    // Cloud Certificate uploaded
                    Logger2.tag(TAG).log("Initiating firmware update...")
                    // Each successful cloud upload moves the flow on to the firmware step.
                    currentStep.onNext(SetupStep.FirmwareUpdate)
                },
                {
                    // Connection OR Certificate uploading failed
                    reportStepError(this, it)
                }
            )


        // Subscribes before any step is emitted, so the FirmwareUpdate pushed by the certificate
        // chain is never missed.
        currentStep
            .ofType(SetupStep.FirmwareUpdate::class.java)
            .switchMap { startFirmwareUpload(uploadCertificate, this, it) }
            .subscribe(InstallBoxFirmwareConsumer(this, 1), { reportStepError(this, it) })


        // After the 10 s pause only SecurelyConnected states pass on, each after a further 100 ms;
        // the device certificate fetch and ProvisioningTask then run on the io scheduler.
        val doProvisioning = currentStep
            .ofType(SetupStep.Provisioning::class.java)
            .delay(10000, TimeUnit.MILLISECONDS) // wait for box to be available after OTA
            .switchMap {

                // connect in secure mode
                connectionManager
                    .connectIfNotConnected(
                        qrCodeData.getBleId(), RequestMode.Secure
                    )
            }
            // get Connection instance
            .ofType(ConnectionState.SecurelyConnected::class.java)
            .delay(100, TimeUnit.MILLISECONDS)
            .switchMap(InstallBoxCertificateMapper(this, 0) as Function<ConnectionState.SecurelyConnected, Observable<Pair<InHomeSharedSecret, InHomeCertificate>>>)
            .observeOn(Schedulers.io())
            .switchMap { provisionDevice(this, deviceId, homeId, qrCodeData, it) }
            .subscribeOn(Schedulers.io())

        doProvisioning.subscribeBy(
            onError = {
                Logger2.tag(TAG).error(it)
                doOnError(it)
            },
            onNext = {
                if (it == ProvisioningTask.Step.GenerateOrFetchCustomerKey) {
                    // Provisioning steps map to fixed values above the firmware range, e.g.
                    // InitiateProvisioning gives 86; the certificate upload and cloud steps share
                    // 82, and any other step is only logged.
                    progress.onNext(InstallationProgress.Ongoing(80))
                } else if (it is ProvisioningTask.Step.UploadCustomerAndCloudCertificate) {
                    progress.onNext(InstallationProgress.Ongoing(82))
                } else if (it == ProvisioningTask.Step.UploadDeviceCertificateToCloud) {
                    progress.onNext(InstallationProgress.Ongoing(82))
                } else if (it is ProvisioningTask.Step.InitiateProvisioning) {
                    progress.onNext(InstallationProgress.Ongoing(86))
                } else if (it is ProvisioningTask.Step.SubmitQRCode) {
                    progress.onNext(InstallationProgress.Ongoing(88))
                } else if (it == ProvisioningTask.Step.MarkInstallationComplete) {
                    progress.onNext(InstallationProgress.Ongoing(90))
                } else if (it == ProvisioningTask.Step.ProvisioningComplete) {
                    // ProvisioningComplete sends 100, then Complete, then completes progress,
                    // which ends the install.
                    progress.onNext(InstallationProgress.Ongoing(100))
                    progress.onNext(InstallationProgress.Complete)
                    progress.onComplete()
                }
               Logger2.tag(TAG).log("Provisioning : $it")
            }
        )

        // take(1) lets only the first LogBoxMeta start this chain. Each connection state from
        // handleLogBoxMeta reads ApplicationVersion again, and the switchMap drops a read still
        // pending. Once the version arrives, the Normal connection is dropped before the
        // certificate step connects.
        currentStep
            .ofType(SetupStep.LogBoxMeta::class.java)
            .take(1)
            .switchMap { handleLogBoxMeta(this, qrCodeData, it) }
            .switchMap {
                bleDriver.read(FennoNixChar.ApplicationVersion)
                    .toObservable()
            }
            .subscribeBy(
                onNext = {
                    val sb = StringBuilder()
                    it.forEach {
                        // Each value is followed by the separator, so values 1 and 2 give "1 | 2 |
                        // ".
                        sb.append(it.toString())
                        sb.append(" | ")
                    }
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Application version: $sb"))
                    connectionManager.disconnect()
                    currentStep.onNext(SetupStep.UploadCustomerCertificate)
                },
                onError = {
                    Logger2.tag(TAG).error(it)
                    doOnError(it)
                },
            )
        // Emitted only after all step subscriptions exist, since currentStep does not replay
        // steps.
        currentStep.onNext(SetupStep.LogBoxMeta)
        // progress is hot, so a caller sees only events emitted after it subscribes. The first
        // value is prepended so every subscriber receives it.
        return progress.startWithItem(InstallationProgress.Ongoing(1))
    }

    /** The install's steps, as the kit's consumers (InstallBox*Consumer, InstallBoxCertificateMapper) call them. */
    companion object {
        /** The firmware step's start (DfuWorkflowFunction 9 runs it too). */
        @JvmStatic
        fun startFirmwareUpload(uploadCertificate: Disposable, task: InstallBoxTask, step: SetupStep.FirmwareUpdate): Observable<FirmwareUpdateStep> = with(task) {
            // Disposing first stops the certificate chain, so later connection states or steps no
            // longer rerun its uploads during the firmware update.
            uploadCertificate.dispose()
            // Runs with firmware set to null and uses the task's bleID rather than the id parsed
            // from the QR code.
            FirmwareUploadTask(firmware = null, env = env).execute(bleID, fennoNix, bleDriver)
        }

        /** The box-meta step's connect (UploadStepMapper 2 runs it too). */
        @JvmStatic
        fun handleLogBoxMeta(task: InstallBoxTask, qrCodeData: String, step: SetupStep.LogBoxMeta): Observable<ConnectionState> = with(task) {
            // connect in normal mode to read the application version
            connectionManager
                .connectIfNotConnected(
                    qrCodeData.getBleId(), RequestMode.Normal
                )
        }

        /** The provisioning step (BoxStepFunction's mode 2). */
        @JvmStatic
        fun provisionDevice(task: InstallBoxTask, deviceId: Int, homeId: String, qrCodeData: String, it: Pair<InHomeSharedSecret, InHomeCertificate>): Observable<ProvisioningTask.Step> =
            with(task) {
                // Only the shared secret from the pair goes into ProvisioningTask, along with the
                // task's reinstall flag.
                val sharedSecret = it.first
                ProvisioningTask(
                    mediator,
                    bleDriver,
                    certificateManager,
                    sharedSecret,
                    deviceId,
                    homeId,
                    isReinstall
                ).execute(qrCodeData)
            }

        /** The customer certificate step's connection, in Normal mode (DispatchFunction4's kind 4). */
        @JvmStatic
        fun connectForCertificateUpload(task: InstallBoxTask, qrCodeData: String, step: SetupStep.UploadCustomerCertificate): Observable<ConnectionState> =
            // certificate upload should be done in Normal Mode Connection
            task.connectionManager.connectIfNotConnected(qrCodeData.getBleId(), RequestMode.Normal)

        /** The customer certificate fetched once connected (DispatchFunction2's kind 17). */
        @JvmStatic
        fun fetchCustomerCertificate(task: InstallBoxTask, connection: ConnectionState): Observable<InHomeCertificate> =
            // Upload Customer Certificate
            task.certificateManager
                .getCertificate(CertIdentity.Customer)
                .doOnSuccess(InstallBoxConsumer(task, 1))
                .toObservable()

        /** A setup step's failure: logged, then reported (the certificate and firmware steps' error step). */
        @JvmStatic
        fun reportStepError(task: InstallBoxTask, it: Throwable) = with(task) {
            Logger2.tag(TAG).error(it)
            doOnError(it)
        }

        /**
         * Only logs; it has no effect on the stream it observes.
         */
        @JvmStatic
        fun onCertificate(task: InstallBoxTask, it: InHomeCertificate) {
        	with(task) { Logger2.tag(TAG).log("Customer Certificate fetched") }
        }

        /**
         * Uploads the certificate as the Customer identity and passes the resulting flag on after
         * InstallBoxConsumer with 0 has seen it.
         */
        @JvmStatic
        fun mapCertificate(task: InstallBoxTask, it: InHomeCertificate): Observable<Boolean> =
            task.uploadCustomerCertificate(it, IdentityType.Customer).doOnSuccess(InstallBoxConsumer(task, 0)).toObservable()

        /**
         * A false flag throws. When this runs inside an Rx callback such as doOnSuccess, the throw
         * becomes the stream's error and reaches the step's error handler.
         */
        @JvmStatic
        fun onInstallFlag(task: InstallBoxTask, it: Boolean) {
        	with(task) {
                if (it) Logger2.tag(TAG).log("Customer Certificate uploaded") else throw Throwable("Invalid certificate")
            }
        }

        /**
         * Same rule for the cloud upload: false throws, true only logs.
         */
        @JvmStatic
        fun onUpdateFlag(task: InstallBoxTask, it: Boolean) {
        	with(task) {
                if (it) Logger2.tag(TAG).log("Cloud Certificate uploaded") else throw Throwable("Invalid certificate")
            }
        }

        /**
         * Complete moves the flow to provisioning. Download maps to 5 plus a fifth of its
         * progress, e.g. 50 gives 15. Upload maps to 25 plus half, truncated, e.g. 33 gives 25 +
         * 16 = 41. Other steps emit nothing.
         */
        @JvmStatic
        fun onFirmwareUpdateStep(task: InstallBoxTask, it: FirmwareUpdateStep) {
        	with(task) {
                if (it == FirmwareUpdateStep.Complete) {
                    Logger2.tag(TAG).log("Firmware update complete!!")
                    currentStep.onNext(SetupStep.Provisioning)
                } else {
                    if (it is FirmwareUpdateStep.Downloading) {
                        //20% total progress
                        progress.onNext(InstallationProgress.Ongoing(5+((it.progress * 20) * 0.01).toInt()))
                    } else if (it is FirmwareUpdateStep.DownloadComplete) {
                        //nothing
                    } else if (it == FirmwareUpdateStep.OTAModeConnected) {
                        //nothing
                    } else if (it == FirmwareUpdateStep.OTAModeConnecting) {

                    } else if (it is FirmwareUpdateStep.Uploading) {
                        // 50% total progress
                        progress.onNext(InstallationProgress.Ongoing(25+((it.progress * 50) * 0.01).toInt()))
                    }
                }
            }
        }

        /**
         * Fetches the device certificate and pairs it with the connection's secret, the shape the
         * provisioning chain expects after its SecurelyConnected filter.
         */
        @JvmStatic
        fun mapSecureConnection(task: InstallBoxTask, connection: ConnectionState.SecurelyConnected): Observable<Pair<InHomeSharedSecret, InHomeCertificate>> =
            with(task) {

                certificateManager
                    .getCertificate(CertIdentity.Device)
                    .toObservable()
                    .map { connection.secret to it }
            }
    }
}
