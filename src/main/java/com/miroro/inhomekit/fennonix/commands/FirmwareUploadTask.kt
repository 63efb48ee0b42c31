/*
 * Drives a firmware update over BLE as a chain of commands: the device is switched to OTA mode, a
 * firmware image is taken from the constructor or downloaded, then written in 480-byte chunks, and
 * the upload is ended with a control write. execute builds one Observable of FirmwareUpdateStep,
 * inside which several pipelines subscribe to a shared PublishSubject of Command, each filtered to
 * one command kind. The companion functions push the next command back onto that subject once a
 * step finishes, so the steps run as a loop through the subject rather than as one chain. All
 * subscriptions go into one CompositeDisposable, cleared on cancel or on completion. The error
 * handlers shown here log the error, send it to the SDK's BLE log relay and fail the stream.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.fennonix.ApiEnv
import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import com.miroro.inhomekit.fennonix.FennoNix
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.miroro.inhomekit.fennonix.RequestMode
import com.miroro.inhomekit.fennonix.services.FennoNixChar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.miroro.inhomekit.ConnectionState
import com.miroro.inhomekit.StepMapper
import com.uber.rxcentralble.Irrelevant
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FirmwareUploadTask(
        private val firmware: ByteArray?,
        private val env: ApiEnv) {
    /**
     * Holds every subscription made by execute; clear() rather than dispose() keeps it usable
     * after cancel or completion.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Internal command bus. A PublishSubject replays nothing, so each pipeline in execute must be
     * subscribed before a command is posted, or that command is lost.
     */
    private val activeTaskStep: PublishSubject<Command> = PublishSubject.create()
    val LOG_TAG = "FirmwareUploadTask"
    /**
     * Each subscriber gets its own set of pipelines, but they all share this instance's subject
     * and disposeBag, so a command posted by one run reaches the pipelines of every run that is
     * still active.
     */
    fun execute(bleID: String, device: FennoNix, bleDriver: BleDriver): Observable<FirmwareUpdateStep> {
        // Started by the OTA switch below, whose result is held back 2 seconds; the command
        // pipelines are subscribed synchronously in this block meanwhile.
        return Observable.create { emitter ->
            val connection = device.switchToOTAMode(bleID).delay(2000, TimeUnit.MILLISECONDS)
                    .subscribe(FirmwareStepCallback(this, emitter), ConnectionCallback(this, emitter))
            disposeBag.add(connection)

            activeTaskStep
                    .filter(FirmwareCommandPredicate.firmwarePredicate)
                    .flatMap(FirmwareChainFunction(this, 3) as Function<Command, Observable<FirmwareUpdateStep>>)
                    .subscribe(FirmwareStepCallback(emitter, this), ConnectionCallback(emitter, this, 1)).addTo(disposeBag)

            // Reconnects in OTA mode; the earlier OTA-switch subscription is disposed first so its
            // callbacks no longer fire.
            activeTaskStep
                    .filter { it is  Command.ConnectInOTAMode }
                    .flatMap {
                        connection.dispose()
                        emitter.onNext(FirmwareUpdateStep.OTAModeConnecting)
                        // The connection state is passed on only a second after it arrives.
                        device.connect(bleID, RequestMode.OTA).delay(1, TimeUnit.SECONDS)
                    }
                    .subscribe(ConnectionCallback(emitter, this, 2), FirmwareUploadCallback(this, emitter, 1)).addTo(disposeBag)

            // Start of upload: connect in OTA mode, pair the state with the image, then write the
            // start control byte.
            activeTaskStep
                    .filter { it is  Command.InitiateUploadProcess }
                    .map(StepMapper(2) as Function<Command, Command.InitiateUploadProcess>)
                    .flatMap { command -> // connect to OTA mode
                        device.connect(bleID, RequestMode.OTA)
                            .map(FirmwareCommandFunction(command, 2) as Function<ConnectionState, Pair<ConnectionState, ByteArray>>)
                    }
                    .flatMapSingle(FirmwareUploadFunction(bleDriver, 1) as Function<Pair<ConnectionState, ByteArray>, Single<Pair<Irrelevant, ByteArray>>>)
                    .subscribe(FirmwareUploadCallback(emitter, this), FirmwareUploadCallback(this, emitter, 2)).addTo(disposeBag)

            // End of upload: reconnect in OTA mode, write the terminate control byte, then
            // complete the stream.
            activeTaskStep
                .filter { it  is Command.TerminateUploadProcess }
                .flatMap(CommandMapper(device, bleID, 0) as Function<Command, Observable<ConnectionState>>)
                .flatMapSingle(FirmwareUploadFunction(bleDriver, 0) as Function<ConnectionState, Single<Irrelevant>>)
                .subscribe(CertificateUploadResultConsumer(emitter, this, device, 1), { reportProcessError(emitter, it) }).addTo(disposeBag)

            // Chunk loop: each chunk reconnects in OTA mode, writes its data, and its result posts
            // the next chunk. The delay moves each command onto RxJava's computation scheduler, so
            // the next chunk is not written inside the previous write's callback.
            activeTaskStep
                    .filter { it is  Command.UploadFirmwareChunk }
                    .delay(2, TimeUnit.MILLISECONDS)
                    .map { it as Command.UploadFirmwareChunk }
                    .flatMap(CommandMapper(device, bleID, 1) as Function<Command.UploadFirmwareChunk, Observable<Pair<ConnectionState, Command.UploadFirmwareChunk>>>)
                    .flatMap(FirmwareChunkFunction(bleDriver, 2) as Function<Pair<ConnectionState, Command.UploadFirmwareChunk>, Observable<Command.UploadFirmwareChunk>>)
                    .subscribe(TaskCallback(this, emitter, 2), {
                        emitter.onError(it)
                        Timber.tag(LOG_TAG).e(it)
                        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                    })
                    .addTo(disposeBag)
            // Disposing the returned Observable tears down all pipelines and the OTA switch
            // subscription.
            emitter.setCancellable { disposeBag.clear() }
        }
    }

    /** The terminate step's error: logged, then the upload fails (ActionConsumer6's last kind runs it too). */
    internal fun reportProcessError(emitter: ObservableEmitter<FirmwareUpdateStep>, error: Throwable) {
        Timber.tag(LOG_TAG).e(error)
        emitter.onError(error)
        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(error))
    }


    /** The upload's steps, as the kit's consumers, functions and predicates (Firmware*, CommandMapper, ConnectionCallback, StepMapper, TaskCallback) call them. */
    companion object {
        /**
         * Once connected in OTA mode, an image given to the constructor starts the upload at once;
         * a null image asks for a download first. The Boolean is not read.
         */
        @JvmStatic
        fun `startFirmwareUpload$lambda$5`(task: FirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Boolean) { with(task) {
                        Timber.tag(LOG_TAG).d("OTA connected")
                        emitter.onNext(FirmwareUpdateStep.OTAModeConnected)
                        if(firmware != null) {
                            activeTaskStep.onNext(Command.InitiateUploadProcess(firmware))
                        }
                        else {
                            activeTaskStep.onNext(Command.DownloadFirmware)
                        }
                    }}

        /**
         * Same handling as reportProcessError: log, fail the stream, send the error to the BLE log
         * relay.
         */
        @JvmStatic
        fun `onOtaConnected$lambda$1`(task: FirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                    }}

        /**
         * Selects DownloadFirmware commands; the command itself carries no data.
         */
        @JvmStatic
        fun testCommand(command: Command): Boolean = command is Command.DownloadFirmware

        /**
         * Ignores the command and downloads from env.host, using the SDK instance's identity
         * values.
         */
        @JvmStatic
        fun executeCommand(task: FirmwareUploadTask, it: Command): Observable<FirmwareUpdateStep> = with(task) {  FirmwareDownloader.downloadFirmware(Config(ImplFennoNixSDK.instance.identity.cid, ImplFennoNixSDK.instance.identity.spid, env.host)) }

        /**
         * Forwards every download step to the caller; only DownloadComplete moves on, handing the
         * downloaded bytes to InitiateUploadProcess.
         */
        @JvmStatic
        fun `startFirmwareUpload$lambda$6`(emitter: ObservableEmitter<FirmwareUpdateStep>, task: FirmwareUploadTask, it: FirmwareUpdateStep) { with(task) {
                        emitter.onNext(it)
                        if(it is FirmwareUpdateStep.Downloading){
                            Timber.tag(LOG_TAG).d("Firmware downloading : ${it.progress}%")
                        }
                        if (it is FirmwareUpdateStep.DownloadComplete){
                            activeTaskStep.onNext(Command.InitiateUploadProcess(it.firmware))
                        }
                    }}

        @JvmStatic
        fun `startFirmwareUpload$lambda$8`(emitter: ObservableEmitter<FirmwareUpdateStep>, task: FirmwareUploadTask, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                    }}

        /**
         * Any connection state here always asks for a download, whatever image the constructor
         * got.
         */
        @JvmStatic
        fun `startFirmwareUpload$lambda$3`(emitter: ObservableEmitter<FirmwareUpdateStep>, task: FirmwareUploadTask, it: ConnectionState) { with(task) {
                        emitter.onNext(FirmwareUpdateStep.OTAModeConnected)
                        activeTaskStep.onNext(Command.DownloadFirmware)
                    }}

        @JvmStatic
        fun `startFirmwareUpload$lambda$10`(task: FirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                    }}

        /**
         * Identity mapping; the command passes through unchanged.
         */
        @JvmStatic
        fun mapCommand(command: Command): Command = command

        /**
         * Pairs the connection state with the image carried by the command, so the image survives
         * the connect step.
         */
        @JvmStatic
        fun initiateUpload(command: Command.InitiateUploadProcess, it: ConnectionState): Pair<ConnectionState, ByteArray> = Pair(it, command.firmware)

        /**
         * The write's result is paired with the image again, so the next step can slice it into
         * chunks.
         */
        @JvmStatic
        fun handlePair(bleDriver: BleDriver, it: Pair<ConnectionState, ByteArray>): Single<Pair<Irrelevant, ByteArray>> = run { 
                val (_, firmware) = it // write 0x00 to the control characteristic to start the upload process
                        bleDriver.write(FennoNixChar.OTAControl, byteArrayOf(0x00))
                            .map(FirmwareChainFunction(firmware, 2) as Function<Irrelevant, Pair<Irrelevant, ByteArray>>)
                    }

        @JvmStatic
        fun withFirmwareBytes(firmware: ByteArray, it: Irrelevant): Pair<Irrelevant, ByteArray> = Pair(it, firmware)

        /**
         * Starts the chunk loop at index 0 with progress 0. The image must be non-empty: an empty
         * one gives FirmwareChunk.None for index 0, and the cast to Result then throws.
         */
        @JvmStatic
        fun `startFirmwareUpload$lambda$4`(emitter: ObservableEmitter<FirmwareUpdateStep>, task: FirmwareUploadTask, it: Pair<Irrelevant, ByteArray>) { with(task) {
                val (_, firmware) = it
                        emitter.onNext(FirmwareUpdateStep.OTAModeConnected)
                        emitter.onNext(FirmwareUpdateStep.Uploading(0))
                        activeTaskStep.onNext(Command.UploadFirmwareChunk(firmware, getNthChunk(firmware, 0) as FirmwareChunk.Result))
                        Timber.tag("ota_process").d("Welcome to OTA Mode")
                    }}

        @JvmStatic
        fun `startFirmwareUpload$lambda$11`(task: FirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, it: Throwable) { with(task) {
                        Timber.tag(LOG_TAG).e(it)
                        emitter.onError(it)
                        ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(it))
                    }}

        @JvmStatic
        fun `connectForTerminate$lambda$7`(device: FennoNix, bleID: String, it: Command): Observable<ConnectionState> = run {   // make sure we are always in OTA mode
                    device.connect(bleID, RequestMode.OTA)
                }

        /**
         * The connection state is not read; any emission triggers the write.
         */
        @JvmStatic
        fun onConnectionState(bleDriver: BleDriver, it: ConnectionState): Single<Irrelevant> = run { 
                    bleDriver.write(FennoNixChar.OTAControl, byteArrayOf(0x03)) // write 0x03 to terminate upload process
                }

        /**
         * Steps run in order: Complete is emitted before onComplete, then clearing disposeBag ends
         * every pipeline, including the one running this call, and finally the device is disposed.
         */
        @JvmStatic
        fun onUploadResponse(emitter: ObservableEmitter<FirmwareUpdateStep>, task: FirmwareUploadTask, device: FennoNix, it: Irrelevant) { with(task) {
                    emitter.onNext(FirmwareUpdateStep.Complete)
                    emitter.onComplete()
                    Timber.tag(LOG_TAG).d("Firmware upload complete!")
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Firmware upload complete!"))
                    disposeBag.clear()
                    device.dispose()
                }}

        /**
         * Each chunk opens its own OTA-mode connection and pairs its state with the chunk command.
         */
        @JvmStatic
        fun `connectForChunk$lambda$2`(device: FennoNix, bleID: String, command: Command.UploadFirmwareChunk): Observable<Pair<ConnectionState, Command.UploadFirmwareChunk>> = run {  // connect to OTA mode
                        device.connect(bleID, RequestMode.OTA)
                            .map(FirmwareChunkFunction(command, 1) as Function<ConnectionState, Pair<ConnectionState, Command.UploadFirmwareChunk>>)
                    }

        @JvmStatic
        fun uploadChunk(command: Command.UploadFirmwareChunk, it: ConnectionState): Pair<ConnectionState, Command.UploadFirmwareChunk> = Pair(it, command)

        /**
         * Writes only this chunk's bytes to the data attribute; the command is passed on so the
         * next step knows its index.
         */
        @JvmStatic
        fun processPair(bleDriver: BleDriver, it: Pair<ConnectionState, Command.UploadFirmwareChunk>): Observable<Command.UploadFirmwareChunk> = run { 
                val (_, command) = it
                        bleDriver.write(FennoNixChar.OTADataAttribute, command.firmwareChunk.data).map { keepChunk(command, it) }.toObservable()
                    }

        /** processPair's step once written: the chunk it wrote (DispatchFunction 23). */
        @JvmStatic
        fun keepChunk(command: Command.UploadFirmwareChunk, it: Irrelevant): Command.UploadFirmwareChunk = command

        /**
         * Asks for the chunk after the one just written. Past the last chunk this gives None,
         * which ends the upload; otherwise progress is reported and the next chunk is posted.
         * Example, 1000 bytes: chunks 0, 1 and 2 are written, and index 3 gives None.
         */
        @JvmStatic
        fun `startFirmwareUpload$lambda$9`(task: FirmwareUploadTask, emitter: ObservableEmitter<FirmwareUpdateStep>, command: Command.UploadFirmwareChunk) { with(task) {
                        when(val nextChunk = getNthChunk(command.firmware, command.firmwareChunk.count+1)) {
                            FirmwareChunk.None -> {
                                activeTaskStep.onNext(Command.TerminateUploadProcess)
                            }
                            is FirmwareChunk.Result -> {
                                emitter.onNext(FirmwareUpdateStep.Uploading(nextChunk.progress))
                                activeTaskStep.onNext(Command.UploadFirmwareChunk(command.firmware, nextChunk))
                            }

                        }
                    }}
    }

    /**
     * Splits the whole image again on every call and returns the chunk at the zero-based index.
     * Progress counts only the chunks before that index, truncated. Example, 1000 bytes: chunks of
     * 480, 480 and 40; index 1 gives 1/3·100 = 33, index 2 gives 66, index 3 gives None. The last
     * chunk may be shorter than 480.
     */
    private fun getNthChunk(firmwareImage: ByteArray, count: Int): FirmwareChunk {
        val imageChunks = firmwareImage.asIterable().chunked(480).map {
            it.toByteArray()
        }
        if(count >= imageChunks.size)
        {
            return FirmwareChunk.None
        }
        else {
            return FirmwareChunk.Result(count, imageChunks[count], (count*1.0/imageChunks.size*100f).toInt())
        }
    }

    /**
     * Commands posted on activeTaskStep; each kind is taken by one pipeline in execute, or by the
     * download predicate.
     */
    sealed class Command {
        class InitiateUploadProcess(val firmware: ByteArray) : Command()
        /**
         * Carries the whole image with the current chunk, so the next chunk can be cut from it.
         */
        class UploadFirmwareChunk(val firmware: ByteArray, val firmwareChunk: FirmwareChunk.Result): Command()
        object ConnectInOTAMode: Command()
        object DownloadFirmware: Command()
        object TerminateUploadProcess: Command()
    }

    /**
     * Result is one slice of the image with its index and progress; None means the index is past
     * the end.
     */
    sealed class FirmwareChunk  {
        class Result(val count: Int, val data: ByteArray, val progress: Int): FirmwareChunk()
        object None: FirmwareChunk()
    }
}

// Adds this disposable to the given composite so it is disposed together with it.
fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
