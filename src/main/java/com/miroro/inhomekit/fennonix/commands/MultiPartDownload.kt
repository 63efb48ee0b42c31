/*
 * Downloads a multi-part result over BLE one chunk at a time and emits all chunks as a list.
 * execute links a relay of chunk numbers to a request step and the result characteristic's
 * notifications to handleChunkData, then starts at chunk 1. Each reply is deserialized and stored;
 * unless it is the last, its ID plus one goes back into the relay, so requests and replies
 * alternate. Chunks, relay and subscriptions belong to the instance and are shared by every
 * subscription to the returned Single.
 */
package com.miroro.inhomekit.fennonix.commands

import com.uber.rxcentralble.Irrelevant
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class MultiPartDownload<T>(private val command: CommandSpec, private val commandResultSpec: ChunkResultSpec<T>) {

    val LOG_TAG = "MultiPartDownload"
    /**
     * Chunks in the order their replies arrive; cleared at the start of each execute.
     */
    private val result: ArrayList<T> =  ArrayList()

    /**
     * Number of the next chunk to ask for; the filter below lets every value except Int.MIN_VALUE
     * through.
     */
    private val serialNo: PublishRelay<Int> = PublishRelay.create()
    private val disposeBag: CompositeDisposable = CompositeDisposable()

    fun execute(bleDriver: BleDriver): Single<List<T>> {
        return Single.create<List<T>> { emitter ->
            result.clear()
            // Disposing the Single drops both the relay subscription and the notify subscription.
            emitter.setCancellable { disposeBag.clear() }

            disposeBag.add(serialNo
                .filter { it > Int.MIN_VALUE }
                .subscribe (ProvisioningSecretConsumer(this, bleDriver, emitter, 0), EmitterErrorConsumer(emitter, 1))
            )

            disposeBag.add(
                bleDriver.notify(commandResultSpec.characteristicsUUID)
                    .subscribe({ results: ByteArray -> handleChunkData(this, emitter, results) }, CertificateUploadConsumer(emitter, 1)))

            // Sent last because PublishRelay keeps no value, so both subscriptions must exist
            // before the first chunk number goes out.
            serialNo.accept(1)
        }
    }

    /** The download's error steps, as the kit's consumers call them. */
    companion object {
        @JvmStatic
        fun onPartRequested(download: MultiPartDownload<*>, bleDriver: BleDriver, emitter: SingleEmitter<*>, chunkId: Int) {
            with(download) {
                    Timber.tag(LOG_TAG).d("Requesting $chunkId chunk")

                    // toUByte keeps only the low 8 bits, so chunk 257 is requested as 1.
                    val requestPrivateCertificateChunk = RequestDeviceCertificateChunk(ChunkID(chunkId.toUByte(), 1.toUByte()))

                    // opcode, payload length, then the payload itself
                    val byteAr = byteArrayOf(
                        requestPrivateCertificateChunk.operationCode.toByte(),
                        requestPrivateCertificateChunk.payload().size.toByte()
                    ) + requestPrivateCertificateChunk.payload()
                    // Reads indexes 2 and 3, so the payload must be at least two bytes long.
                    val s = "${byteAr[0]}|${byteAr[1]}|${byteAr[2]}|${byteAr[3]}}"
                    Timber.tag(LOG_TAG).d("<--sending " + s)


                    // Writes to the download's own command characteristic rather than the one the
                    // request object names.
                    bleDriver.write(command.characteristicsUUID, byteAr)
                        .subscribe({ irrelevant -> onChunkWritten(download, chunkId, irrelevant) }, ProvisioningTaskConsumer(emitter, 2))
                }
        }

        /** A chunk's reply (DispatchConsumer2's last kind): kept, then the next chunk asked for or the list emitted. */
        @JvmStatic
        fun <T> handleChunkData(download: MultiPartDownload<T>, emitter: SingleEmitter<List<T>>, results: ByteArray) {
            with(download) {
                val singleResult = commandResultSpec.deSerializer(results)
                Timber.tag(LOG_TAG).d("got ${commandResultSpec.chunkID(singleResult)}.")
                result.add(singleResult)
                if (commandResultSpec.isLastChunk(singleResult)) {
                    Timber.tag(LOG_TAG).d("got complete cert")
                    ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Milestone("Downloaded device cert."))
                    // Cleared before onSuccess so that no further reply or chunk number is
                    // handled.
                    disposeBag.clear()
                    // A copy, so clearing result on a later execute leaves the emitted list
                    // unchanged.
                    emitter.onSuccess(ArrayList(result))
                } else {
                    // A reply with ID 3 that is not last sends 4, which starts the next request.
                    val i = commandResultSpec.chunkID(singleResult).toInt()
                    serialNo.accept(i + 1)
                }
            }
        }

        /** A chunk request's write step (MultiConsumer's kind 10). */
        @JvmStatic
        fun onChunkWritten(download: MultiPartDownload<*>, chunkId: Int, irrelevant: Irrelevant) {
            with(download) { Timber.tag(LOG_TAG).d("requested $chunkId chunk.") }
        }

        @JvmStatic
        fun onWriteError(emitter: SingleEmitter<*>, exception: Throwable) {
            emitter.onError(exception)
        }

        @JvmStatic
        fun onConfigureError(emitter: SingleEmitter<*>, exception: Throwable) {
            emitter.onError(exception)
        }

        @JvmStatic
        fun onDownloadError(emitter: SingleEmitter<*>, exception: Throwable) {
            emitter.onError(exception)
            // The event is logged after the emitter has already been failed.
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(exception))
        }
    }
}
