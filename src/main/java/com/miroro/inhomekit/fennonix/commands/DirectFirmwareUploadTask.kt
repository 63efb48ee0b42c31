/*
 * Drives a FennoNix firmware update as commands sent through one PublishSubject. execute
 * subscribes four pipelines to that subject, and each pipeline filters one kind of command.
 * Handlers such as onFirmwareUpdateStep, onPairResult and handleNextChunk feed the next command
 * back into the same subject. A null image starts with DownloadFirmware. Otherwise
 * InitiateUploadProcess starts the flow, which connects in OTA mode, writes a control byte and
 * then sends the image in 480-byte chunks until TerminateUploadProcess ends the stream. Steps and
 * errors leave through the one emitter, and all subscriptions share disposeBag.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.fennonix.ApiEnv
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.FennoNix
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.RequestMode
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.miroro.inhomekit.ConnectionState
import com.uber.rxcentralble.Irrelevant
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
     * In Result, count is the chunk's zero-based index and progress is the percent of chunks
     * before it. None marks an index past the last chunk.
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
     * These are the messages sent on activeTaskStep. The chunk command carries the whole image
     * beside the current chunk, so handleNextChunk can cut the following chunk without any other
     * state.
     */
    sealed class Command {
        object DownloadFirmware : Command()
        class InitiateUploadProcess(val firmware: ByteArray) : Command()
        class UploadFirmwareChunk(val firmware: ByteArray, val firmwareChunk: FirmwareChunk.Result) :
            Command()

        object TerminateUploadProcess : Command()
    }

    /**
     * Holds every pipeline subscribed in execute, so clearing it stops them all. A
     * CompositeDisposable stays usable after clear.
     */
    private val disposeBag = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so any command sent before execute's subscriptions exist
     * is lost.
     */
    private val activeTaskStep: PublishSubject<Command> = PublishSubject.create()
    val LOG_TAG = "DirectFirmwareUploadTask"

    fun execute(
        bleID: String,
        device: FennoNix,
        bleDriver: BleDriver
    ): Observable<FirmwareUpdateStep> {
        // The create block runs on each subscription. It wires the pipelines, ties cancellation to
        // disposeBag, and only then sends the first command.
        return Observable.create { emitter ->
            activeTaskStep
                .filter(FirmwareCommandPredicate.directFirmwarePredicate)
                .flatMap(FirmwareCommandFunction(this, 0) as Function<Command, Observable<FirmwareUpdateStep>>)
                .subscribe(
                    FirmwareStepConsumer(emitter, this),
                    FirmwareStepConsumer(this, emitter)
                )
                .addTo(disposeBag)

            // Initiation pipeline: initiateUploadProcess connects in OTA mode and pairs the
            // connection state with the command for the next stage.
            activeTaskStep
                .filter { task -> task is Command.InitiateUploadProcess }
                .map(StepMappingFunction.directFirmwareCommandMapper as Function<Command, Command.InitiateUploadProcess>)
                .flatMap { task -> initiateUploadProcess(device, bleID, task) }
                .flatMapSingle(FirmwareCommandFunction(bleDriver, 1) as Function<Pair<ConnectionState, Command.InitiateUploadProcess>, Single<Pair<Irrelevant, ByteArray>>>)
                .subscribe(
                    FirmwareErrorConsumer(emitter, this, 2),
                    FirmwareErrorConsumer(emitter, this, 1)
                )
                .addTo(disposeBag)

            // Termination pipeline, reached when handleNextChunk finds no chunk left.
            // onWriteCompleted ends the stream and clears disposeBag, which also disposes this
            // subscription.
            activeTaskStep
                .filter { task -> task is Command.TerminateUploadProcess }
                .flatMap { sendCommand(device, bleID, it) }
                .flatMapSingle(FirmwareChainFunction(bleDriver, 0) as Function<ConnectionState, Single<Irrelevant>>)
                .subscribe(
                    { onWriteCompleted(emitter, this, it) },
                    FirmwareErrorConsumer(this, emitter)
                )
                .addTo(disposeBag)

            // Chunk pipeline. delay holds each command for 2 ms and, by RxJava's default, runs the
            // rest on the computation scheduler. A chunk command is sent only after the previous
            // chunk's write has emitted.
            activeTaskStep
                .filter { task -> task is Command.UploadFirmwareChunk }
                .delay(2L, TimeUnit.MILLISECONDS)
                .map { task -> task as Command.UploadFirmwareChunk }
                .flatMap { task -> uploadFirmwareChunk(device, bleID, task) }
                .flatMap { uploadWithCredentials(bleDriver, it) }
                .subscribe(
                    { command: Command.UploadFirmwareChunk -> handleNextChunk(emitter, command) },
                    TaskCallback(this, emitter, 1)
                )
                .addTo(disposeBag)

            // Cancelling the returned stream disposes every pipeline, so no further connects or
            // writes start.
            emitter.setCancellable { disposeBag.clear() }

            // A supplied image skips the download stage.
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

        // The whole image is split again on each call, so the result depends only on the image and
        // the index. For example, a 1000-byte image splits into chunks of 480, 480 and 40 bytes.
        // Index 1 then gives progress (1 / 3) * 100 = 33, and index 3 gives None.
        return firmwareImage
            .asList()
            .chunked(480) { it.toByteArray() }
            .let {
                // progress counts only earlier chunks, so the third of three reports 66 and
                // Uploading never reports 100. Completion is reported as
                // FirmwareUpdateStep.Complete instead.
                return if (nthChunk >= it.size) {
                    FirmwareChunk.None
                } else {
                    FirmwareChunk.Result(
                        count = nthChunk,
                        data = it[nthChunk],
                        progress = ((nthChunk * 1.0 / it.size) * 100.0F).toInt()
                    )
                }
            }
    }

    /** The upload's steps, as the kit's consumers, functions and predicates (Firmware*, StepMappingFunction, TaskCallback) call them. */
    /** A written chunk's step (ActionConsumer6's kind 4): the next chunk queued, or the upload ended. */
    internal fun handleNextChunk(emitter: ObservableEmitter<FirmwareUpdateStep>, command: Command.UploadFirmwareChunk) {
        // The next index is the current count plus one. With 3 chunks, count 2 asks for index 3,
        // which is None and ends the upload.
        when (
            val next = getNthChunk(
                firmwareImage = command.firmware,
                nthChunk = command.firmwareChunk.count + 1
            )
        ) {
            is FirmwareChunk.None -> activeTaskStep.onNext(Command.TerminateUploadProcess)
            is FirmwareChunk.Result -> {
                // This progress is emitted before the chunk is written, so it reflects the chunks
                // already sent.
                emitter.onNext(FirmwareUpdateStep.Uploading(progress = next.progress))
                activeTaskStep.onNext(
                    Command.UploadFirmwareChunk(
                        firmware = command.firmware,
                        firmwareChunk = next
                    )
                )
            }
        }
    }

    /**
     * The static helpers used by execute's pipelines. Those taking a task reach its private
     * subject, log tag, disposeBag and getNthChunk through with(task).
     */
    companion object {
        /** execute's per-command connect steps (DfuWorkflowFunction's last kind, CommandFunction 4, UploadStepMapper's last kind). */
        @JvmStatic
        fun initiateUploadProcess(device: FennoNix, bleID: String, task: Command.InitiateUploadProcess): Observable<Pair<ConnectionState, Command.InitiateUploadProcess>> =
            device
                .connect(
                    bleID,
                    RequestMode.OTA
                )
                .map(FirmwareChainFunction(task, 1) as Function<ConnectionState, Pair<ConnectionState, Command.InitiateUploadProcess>>)

        /**
         * Connects again for each chunk in OTA mode and pairs the connection state with the chunk
         * command, so the write step keeps the chunk.
         */
        @JvmStatic
        fun uploadFirmwareChunk(device: FennoNix, bleID: String, task: Command.UploadFirmwareChunk): Observable<Pair<ConnectionState, Command.UploadFirmwareChunk>> =
            device
                .connect(
                    bleID,
                    RequestMode.OTA
                )
                .map(FirmwareUploadFunction(task, 2) as Function<ConnectionState, Pair<ConnectionState, Command.UploadFirmwareChunk>>)

        /**
         * Emits the OTA connection states for the termination pipeline, whose next stage does the
         * write.
         */
        @JvmStatic
        fun sendCommand(device: FennoNix, bleID: String, command: Command): Observable<ConnectionState> =
            device
                .connect(
                    bleID,
                    RequestMode.OTA
                )

        /** The chunk's write once connected (DispatchFunction 22). */
        @JvmStatic
        fun uploadWithCredentials(bleDriver: BleDriver, pair: Pair<ConnectionState, Command.UploadFirmwareChunk>): Observable<Command.UploadFirmwareChunk> {
            // The connection state is dropped, and only the chunk's bytes go to OTADataAttribute.
            // The command is passed on after the write, so handleNextChunk knows its index.
            val (_, task) = pair
            return bleDriver
                .write(FennoNixChar.OTADataAttribute, task.firmwareChunk.data)
                .map(FirmwareChunkFunction(task, 0) as Function<Irrelevant, Command.UploadFirmwareChunk>)
                .toObservable()
        }

        /**
         * Matches only DownloadFirmware.
         */
        @JvmStatic
        fun testCommand(command: Command): Boolean = command is Command.DownloadFirmware

        @JvmStatic
        fun executeCommand(task: DirectFirmwareUploadTask, it: Command): Observable<FirmwareUpdateStep> = with(task) {
                    // Downloads using the SDK identity's cid and spid and the host of this task's
                    // env.
                    FirmwareDownloader.downloadFirmware(
                        Config(
                            ImplFennoNixSDK.instance.identity.cid,
                            ImplFennoNixSDK.instance.identity.spid,
                            env.host
                        )
                    )
                }

        @JvmStatic
        fun onFirmwareUpdateStep(emitter: ObservableEmitter<FirmwareUpdateStep>, task: DirectFirmwareUploadTask, it: FirmwareUpdateStep) { with(task) {
                        // Each step is forwarded before it is acted on, so subscribers see
                        // DownloadComplete before the upload begins.
                        emitter.onNext(it)
                        if (it is FirmwareUpdateStep.Downloading) {
                            Timber
                                .tag(LOG_TAG)
                                .d("Firmware downloading : ${it.progress}%")
                        }
                        // A finished download re-enters the flow as InitiateUploadProcess with the
                        // downloaded image, the same command a supplied image starts with.
                        if (it is FirmwareUpdateStep.DownloadComplete) {
                            activeTaskStep.onNext(Command.InitiateUploadProcess(it.firmware))
                        }
                    }}

        @JvmStatic
        fun onStepError(task: DirectFirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        // After onError the emitter drops any later steps, so other pipelines
                        // still running cannot emit.
                        emitter.onError(it)
                    }}

        /** The upload's completion step (DispatchConsumer2's kind 9). */
        @JvmStatic
        fun onWriteCompleted(emitter: ObservableEmitter<FirmwareUpdateStep>, task: DirectFirmwareUploadTask, it: Irrelevant) { with(task) {
            // Complete is emitted before onComplete. disposeBag is cleared last, which also stops
            // the pipeline running this call.
            emitter.onNext(FirmwareUpdateStep.Complete)
            emitter.onComplete()
            Timber.tag(LOG_TAG).d("Firmware upload complete!!!")
            disposeBag.clear()
        } }

        @JvmStatic
        fun mapCommand(command: Command): Command = command

        /**
         * Keeps the command beside the connection state so the control write can reach
         * task.firmware.
         */
        @JvmStatic
        fun initiateUpload(task: Command.InitiateUploadProcess, it: ConnectionState): Pair<ConnectionState, Command.InitiateUploadProcess> = it to task

        @JvmStatic
        fun handlePair(bleDriver: BleDriver, it: Pair<ConnectionState, Command.InitiateUploadProcess>): Single<Pair<Irrelevant, ByteArray>> = run { 
                // Writes a single byte to OTAControl, then passes the image on so the first chunk
                // can be cut from it.
                val (_, task) = it
                    bleDriver
                        .write(
                            FennoNixChar.OTAControl,
                            byteArrayOf(0x00)
                        )
                        .map { it to task.firmware }
                }

        @JvmStatic
        fun onPairResult(emitter: ObservableEmitter<FirmwareUpdateStep>, task: DirectFirmwareUploadTask, it: Pair<Irrelevant, ByteArray>) { with(task) {
                val (_, firmwareImage) = it
                        // Announces the OTA connection and 0% progress before queuing chunk 0.
                        emitter.onNext(FirmwareUpdateStep.OTAModeConnected)
                        emitter.onNext(FirmwareUpdateStep.Uploading(progress = 0))
                        activeTaskStep.onNext(
                            Command.UploadFirmwareChunk(
                                firmware = firmwareImage,
                                firmwareChunk = getNthChunk(firmwareImage, 0) as FirmwareChunk.Result
                            )
                        )
                        Timber.tag("ota_process").d("Welcome to OTA Mode")
                    }}

        @JvmStatic
        fun onCommandError(emitter: ObservableEmitter<FirmwareUpdateStep>, task: DirectFirmwareUploadTask, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                    }}

        @JvmStatic
        fun onConnectionState(bleDriver: BleDriver, connection: ConnectionState): Single<Irrelevant> = run {
                    // Writes a single byte to OTAControl. The connection state only triggers the
                    // write.
                    bleDriver
                        .write(
                            FennoNixChar.OTAControl,
                            byteArrayOf(0x03)
                        )
                }

        @JvmStatic
        fun onUploadError(task: DirectFirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                    }}

        @JvmStatic
        fun uploadChunk(task: Command.UploadFirmwareChunk, it: ConnectionState): Pair<ConnectionState, Command.UploadFirmwareChunk> = it to task

        @JvmStatic
        fun onChunkWritten(task: Command.UploadFirmwareChunk, it: Irrelevant): Command.UploadFirmwareChunk = task

        @JvmStatic
        fun `invoke$lambda$0`(task: DirectFirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Throwable) { with(task) {
                        emitter.onError(it)
                        Timber.tag(LOG_TAG).e(it)
                    }}
    }
}
