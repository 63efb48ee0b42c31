package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.fennonix.ApiEnv
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.FennoNix
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.RequestMode
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Sends a firmware image to a FennoNix over BLE, downloading it first when none is given, and
 * reports each stage as a FirmwareUpdateStep.
 */
class DirectFirmwareUploadTask(
    private val firmware: ByteArray?,
    private val env: ApiEnv
) {

    /**
     * A chunk is either the next slice of the image or None once every slice has been sent.
     */
    sealed class FirmwareChunk {
        object None : FirmwareChunk()
        class Result(
            val count: Int,
            val data: ByteArray,
            val progress: Int
        ) : FirmwareChunk()
    }

    /**
     * Steps posted to activeTaskStep. Each one has a single subscriber in execute that filters for
     * its own type.
     */
    sealed class Command {
        object DownloadFirmware : Command()
        class InitiateUploadProcess(val firmware: ByteArray) : Command()
        class UploadFirmwareChunk(val firmware: ByteArray, val firmwareChunk: FirmwareChunk.Result) :
            Command()

        object TerminateUploadProcess : Command()
    }

    private val disposeBag = CompositeDisposable()
    private val activeTaskStep: PublishSubject<Command> = PublishSubject.create()
    val LOG_TAG = "DirectFirmwareUploadTask"

    fun execute(
        bleID: String,
        device: FennoNix,
        bleDriver: BleDriver
    ): Observable<FirmwareUpdateStep> {
        // Each subscription attaches four pipelines to the shared subject. Each pipeline moves the
        // process on by posting the next Command.
        return Observable.create { emitter ->
            activeTaskStep
                .filter { task -> task is Command.DownloadFirmware }
                .flatMap {
                    FirmwareDownloader.downloadFirmware(
                        Config(
                            ImplFennoNixSDK.instance.identity.cid,
                            ImplFennoNixSDK.instance.identity.spid,
                            env.host
                        )
                    )
                }
                .subscribe(
                    {
                        emitter.onNext(it)
                        if (it is FirmwareUpdateStep.Downloading) {
                            Timber
                                .tag(LOG_TAG)
                                .d("Firmware downloading : ${it.progress}%")
                        }
                        if (it is FirmwareUpdateStep.DownloadComplete) {
                            // A downloaded image takes the same path as one passed to the
                            // constructor.
                            activeTaskStep.onNext(Command.InitiateUploadProcess(it.firmware))
                        }
                    },
                    {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                    }
                )
                .addTo(disposeBag)

            activeTaskStep
                .filter { task -> task is Command.InitiateUploadProcess }
                .map { task -> task as Command.InitiateUploadProcess }
                .flatMap { task ->
                    device
                        .connect(
                            bleID,
                            RequestMode.OTA
                        )
                        .map { it to task }
                }
                .flatMapSingle { (_, task) ->
                    bleDriver
                        .write(
                            FennoNixChar.OTAControl,
                            byteArrayOf(0x00)
                        )
                        .map { it to task.firmware }
                }
                .subscribe(
                    { (_, firmwareImage) ->
                        emitter.onNext(FirmwareUpdateStep.OTAModeConnected)
                        emitter.onNext(FirmwareUpdateStep.Uploading(progress = 0))
                        // The image must not be empty. With zero chunks, chunk 0 is None and this
                        // cast throws.
                        activeTaskStep.onNext(
                            Command.UploadFirmwareChunk(
                                firmware = firmwareImage,
                                firmwareChunk = getNthChunk(firmwareImage, 0) as FirmwareChunk.Result
                            )
                        )
                        Timber.tag("ota_process").d("Welcome to OTA Mode")
                    },
                    {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                    }
                )
                .addTo(disposeBag)

            activeTaskStep
                .filter { task -> task is Command.TerminateUploadProcess }
                .flatMap {
                    device
                        .connect(
                            bleID,
                            RequestMode.OTA
                        )
                }
                .flatMapSingle { connection ->
                    bleDriver
                        .write(
                            FennoNixChar.OTAControl,
                            byteArrayOf(0x03)
                        )
                }
                .subscribe(
                    {
                        // This clears all four pipelines, so no later command is handled.
                        emitter.onNext(FirmwareUpdateStep.Complete)
                        emitter.onComplete()
                        Timber.tag(LOG_TAG).d("Firmware upload complete!!!")
                        disposeBag.clear()
                    },
                    {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                    }
                )
                .addTo(disposeBag)

            // The next chunk is posted only after the previous write succeeds, so writes never
            // overlap. Each one is also held back 2 ms.
            activeTaskStep
                .filter { task -> task is Command.UploadFirmwareChunk }
                .delay(2L, TimeUnit.MILLISECONDS)
                .map { task -> task as Command.UploadFirmwareChunk }
                .flatMap { task ->
                    device
                        .connect(
                            bleID,
                            RequestMode.OTA
                        )
                        .map { it to task }
                }
                .flatMap { (_, task) ->
                    bleDriver
                        .write(FennoNixChar.OTADataAttribute, task.firmwareChunk.data)
                        .map { task }
                        .toObservable()
                }
                .subscribe(
                    { command: Command.UploadFirmwareChunk ->
                        when (
                            val next = getNthChunk(
                                firmwareImage = command.firmware,
                                nthChunk = command.firmwareChunk.count + 1
                            )
                        ) {
                            is FirmwareChunk.None -> activeTaskStep.onNext(Command.TerminateUploadProcess)
                            is FirmwareChunk.Result -> {
                                // The progress shown is the share of chunks already written, not
                                // counting the one about to be sent.
                                emitter.onNext(FirmwareUpdateStep.Uploading(progress = next.progress))
                                activeTaskStep.onNext(
                                    Command.UploadFirmwareChunk(
                                        firmware = command.firmware,
                                        firmwareChunk = next
                                    )
                                )
                            }
                        }
                    },
                    {
                        emitter.onError(it)
                        Timber.tag(LOG_TAG).e(it)
                    }
                )
                .addTo(disposeBag)

            // This must run after every subscription above. PublishSubject does not replay, so an
            // earlier command would be lost.
            firmware
                ?.let { activeTaskStep.onNext(Command.InitiateUploadProcess(it)) }
                ?: activeTaskStep.onNext(Command.DownloadFirmware)
        }
    }

    // Splits the image into 480-byte chunks and returns the requested one, or None past the end.
    private fun getNthChunk(
        firmwareImage: ByteArray,
        nthChunk: Int
    ): FirmwareChunk {

        // The image is split again on every call. For example, 1000 bytes gives chunks of 480, 480
        // and 40.
        return firmwareImage
            .asList()
            .chunked(480) { it.toByteArray() }
            .let {
                // Asking for the chunk after the last one returns None, which ends the upload.
                return if (nthChunk >= it.size) {
                    FirmwareChunk.None
                } else {
                    // count is the zero-based chunk index. With 3 chunks, progress is 0, 33 and
                    // 66. The value 100 is never reached here.
                    FirmwareChunk.Result(
                        count = nthChunk,
                        data = it[nthChunk],
                        progress = ((nthChunk * 1.0 / it.size) * 100.0F).toInt()
                    )
                }
            }
    }
}
