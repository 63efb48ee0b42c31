/*
 * Drives a firmware update over BLE. update first starts DFU with a StartDfuRequest built from the
 * build info, the image kinds present, mac and nonce. It then passes the StartDfuResponse to
 * FileBatchCollector, which yields the UpdateResult. Starting DFU waits for the first present
 * short version and feeds it to DfuWorkflowFunction, wrapped by the state observer, the
 * PERFORM_DFU gate and trackOperation, in that order. uploadDfu sends one file through the same
 * gate and routes its progress through a caller-supplied scale.
 */
package app.di

import app.core.BluetoothAddressMapper
import app.core.FileBatchCollector
import app.core.DfuUploadRequest
import app.core.OptionalValue
import app.core.FileUploadFunction
import app.core.DfuWorkflowFunction
import app.core.toDomainBuildInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

@Suppress("UNCHECKED_CAST")
class DfuUpdater(
    private val device: DeviceBoltViewModel,
    private val mac: ByteArray,
    private val nonce: ByteArray,
) {

    class UpdateResult(
        @JvmField val device: StartDfuResponse,
        @JvmField val application: UploadDfuResponse?,
        @JvmField val bootloader: UploadDfuResponse?,
        @JvmField val softDevice: UploadDfuResponse?,
    )

    fun update(
        buildInfo: FirmwareInfo2,
        applicationFile: File?,
        bootloaderFile: File?,
        softdeviceFile: File?,
        onProgress: (Float) -> Unit,
    ): Single<UpdateResult> {
        val dfuBuildInfo = buildInfo.toDomainBuildInfo()

        /**
         * Only kinds with a non-null file are requested, in app, bootloader, soft-device order. A
         * bootloader file alone gives [UPDATE_BOOT_LOADER], and three null files give an empty
         * list.
         */
        val stages = listOfNotNull(
            StartDfuRequest.UpdateType.UPDATE_APP.takeIf { applicationFile != null },
            StartDfuRequest.UpdateType.UPDATE_BOOT_LOADER.takeIf { bootloaderFile != null },
            StartDfuRequest.UpdateType.UPDATE_SOFT_DEVICE.takeIf { softdeviceFile != null },
        )

        val args = StartDfuRequest(
            dfuBuildInfo,
            stages.toSet(),
            mac,
            nonce,
        )

        /**
         * A null file counts as zero bytes. For example, app 300 and soft device 100 with no
         * bootloader give a totalSize of 400.
         */
        val applicationSize = applicationFile?.length() ?: 0L
        val bootloaderSize = bootloaderFile?.length() ?: 0L
        val softDeviceSize = softdeviceFile?.length() ?: 0L
        val totalSize = applicationSize + bootloaderSize + softDeviceSize

        val startDfu = device.bleManager.run {
            // firstOrError fails if shortVersions completes before a present version arrives, and
            // then DfuWorkflowFunction never runs.
            trackSubscription(shortVersions).unwrapPresent().firstOrError().flatMap(DfuWorkflowFunction(this, args, 0) as Function<ShortVersion, Single<StartDfuResponse>>)
                .let { stateObserver.trackSubscription(it, 5, false) }
                .let { interactor.gate(it, CommandType.PERFORM_DFU) }
        }.let { device.trackOperation(it, args) }

        /**
         * FileBatchCollector runs only after startDfu succeeds, so an error while starting DFU
         * ends the Single before any upload begins.
         */
        return startDfu.flatMap(
            FileBatchCollector(
                applicationFile,
                bootloaderFile,
                softdeviceFile,
                applicationSize,
                totalSize,
                this,
                onProgress,
                bootloaderSize,
                softDeviceSize,
            ) as Function<StartDfuResponse, Single<UpdateResult>>
        )
    }

    companion object {

        @JvmStatic
        fun uploadDfu(
            file: File?,
            updater: DfuUpdater,
            onProgress: (Float) -> Unit,
            runConfirm: Boolean,
            scale: (Float) -> Float,
        ): Single<OptionalValue<UploadDfuResponse>> {
            // A null file skips the upload entirely and yields OptionalValue.EMPTY without
            // touching the device.
            return file?.let {
                val device = updater.device
                // Every progress value goes through scale before onProgress, mapping this file's
                // progress into the caller's range.
                val onUploadProgress = { progress: Float -> onProgress(scale(progress)) }
                val request = DfuUploadRequest(file, runConfirm, onUploadProgress)
                device.bleManager.run {
                    val transport = gateway.device
                    // Waits for the lock's first present address and ignores repeats. Once the
                    // upload completes, it emits UploadDfuResponse(1).
                    val addresses = transport.deviceRelay.map(BluetoothAddressMapper<Any, Any>()) as Observable<OptionalValue<String>>
                    // If the relay completes with no present address, firstOrError fails, and that
                    // error goes to mapErrorsOrDefault with ShortVersionErrorMapper.
                    val upload = gateway.mapErrorsOrDefault(
                        addresses.distinctUntilChanged().unwrapPresent()
                            .firstOrError()
                            .flatMapCompletable(FileUploadFunction(transport, file, runConfirm, onUploadProgress) as Function<String, Completable>)
                            .andThen(Single.just(UploadDfuResponse(1))),
                        ShortVersionErrorMapper,
                        "uploadDfu",
                    )
                    // The state observer gets 0 here instead of update's 5. The gate and
                    // trackOperation wrap in the same order as in update.
                    interactor.gate(stateObserver.trackSubscription(upload, 0, false), CommandType.PERFORM_DFU)
                }.let { device.trackOperation(it, request) }.map { OptionalValue.of(it) }
            } ?: Single.just(OptionalValue.EMPTY as OptionalValue<UploadDfuResponse>)
        }
    }
}
