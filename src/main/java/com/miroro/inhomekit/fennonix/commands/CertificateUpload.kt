/*
 * Uploads a typed certificate to a BLE peripheral in the chunks the peripheral asks for. execute
 * subscribes to a relay of requested chunk ids, listens on the result characteristic, then writes
 * an initiate frame naming the identity type. handleResponse parses each notification and either
 * ends the Single with the result byte or forwards an in-range chunk id to the relay.
 * onChunkRequested frames one slice from getChunk and writes it. Every subscription made in
 * execute lives in disposeBag, which is also the Single's disposable, so ending or disposing the
 * upload tears them all down.
 */
package com.miroro.inhomekit.fennonix.commands

import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.fennonix.FennoNixEvent
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import logging.Logger2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import com.uber.rxcentralble.Irrelevant
import com.miroro.inhomekit.CertificateErrorConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.ceil

/**
 * certificateData supplies the bytes and the identity type index, command names the characteristic
 * to write to, and commandResultSpec parses notifications and names the characteristic to listen
 * on.
 */
internal class CertificateUpload<T>(
        private val certificateData: TypedCertificate,
        private val command: CommandSpec,
        private val commandResultSpec: ChunkResultSpec<T>
) {

    val LOG_TAG = "CertificateUpload"


    companion object {
        /**
         * Certificate bytes per chunk, kept as a Double so the offset and count arithmetic runs in
         * floating point and ceil can round it up.
         */
        const val MAX_CHUNK_SIZE = 124.0

        /**
         * The box's answers on the notify characteristic (ActionConsumer2's last kind): the result
         * ends the upload, a chunk request in range is handed to the writer.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> handleResponse(upload: CertificateUpload<T>, emitter: SingleEmitter<*>, rawData: ByteArray) { with(upload) {
                // Each byte is logged as its signed value, so 0xFF shows as -1.
                var log = StringBuilder()
                rawData.forEach {
                    log.append("$it | ")
                }
                Logger2.tag(LOG_TAG).d("incoming request -->: $log")
                // Deserialization runs before the result check, so every notification goes through
                // the deserializer, including the final result.
                val result = commandResultSpec.deSerializer(rawData)

                if (commandResultSpec.isResultCallback(rawData, certificateData.identityType)) {
                    // Byte 3 of a result notification is the outcome: 1 completes the Single with
                    // true and any other value with false, so the message must be at least four
                    // bytes long.
                    if (rawData[3] == 1.toUByte().toByte()){
                        (emitter as SingleEmitter<Boolean>).onSuccess(true)
                    }else {
                        (emitter as SingleEmitter<Boolean>).onSuccess(false)
                    }
                    // Once the outcome is emitted, this ends the relay, notify and initiate-write
                    // subscriptions made in execute.
                    disposeBag.dispose()
                    return
                }

                val chunkID = commandResultSpec.chunkID(result)
                // Chunk ids run from 1 to the chunk count; with 3 chunks, ids 0 and 4 are logged
                // and dropped without failing the upload.
                if (chunkID < 1u || chunkID > totalCertificateChunks.toUInt()) {
                    Logger2.tag(LOG_TAG).d("ignoring request for chunk $chunkID of $totalCertificateChunks")
                    return
                }
                Logger2.tag(LOG_TAG).d("got the request to upload the chunk $chunkID")

                // A PublishRelay keeps no values, so only the subscriber that execute set up sees
                // this id.
                serialNo.accept(chunkID.toInt())

        } }

        /** The upload's error steps, as the kit's consumers call them: each fails the upload with the error. */
        @JvmStatic
        fun onChunkWriteError(emitter: SingleEmitter<Boolean>, error: Throwable) {
            // The error goes to the Single first, then is published as a FennoNixEvent.Error on
            // the SDK's log relay.
            emitter.onError(error)
            ImplFennoNixSDK.bleLogs.accept(FennoNixEvent.Error(error))
        }

        /**
         * Behaves the same as onChunkWriteError, and so does onInitError.
         */
        @JvmStatic
        fun onUploadError(emitter: SingleEmitter<Boolean>, error: Throwable) = onChunkWriteError(emitter, error)

        @JvmStatic
        fun onInitError(emitter: SingleEmitter<Boolean>, error: Throwable) = onChunkWriteError(emitter, error)

        @JvmStatic
        fun onChunkRequested(upload: CertificateUpload<*>, bleDeviceManager: BleDriver, emitter: SingleEmitter<Boolean>, index: Int) {
            with(upload) {
                // index is expected to lie in 1..totalCertificateChunks, the range handleResponse
                // lets through.
                val chunkData = getChunk(index)
                // The header marks certificate 1 of 1 and chunk index of the total, tagged with
                // the identity type's index.
                val deviceCertificateChunk = CertificateChunk(
                        1u,
                        1u,
                        index.toUByte(),
                        totalCertificateChunks.toUByte(),
                        certificateData.identityType.index,
                        chunkData
                )

                val sendCertificateChunk = SendDeviceCertificateChunk(deviceCertificateChunk)
                // Frame layout: operation code byte, payload length byte, then the payload; toByte
                // keeps only the low eight bits of the length.
                val rawData = byteArrayOf(sendCertificateChunk.operationCode.toByte(), sendCertificateChunk.payload().size.toByte()) + sendCertificateChunk.payload()
                Logger2.tag(LOG_TAG).d("<--sending ${rawData[0].toInt()}|${rawData[1]}|${rawData[2].toInt()}|${rawData[3].toInt()}|${rawData[4].toInt()}|${rawData[5].toInt()} | ${rawData[6]}} of size ${rawData.size}" )
                // A successful write only logs; a write failure goes to EmitterErrorConsumer with
                // this upload's emitter.
                bleDeviceManager.write(command.characteristicsUUID, rawData).subscribe({ onChunkWritten(upload, index, it) }, EmitterErrorConsumer(emitter, 0))
            }
        }

        /** A chunk's write step (MultiConsumer's kind 8). */
        @JvmStatic
        fun onChunkWritten(upload: CertificateUpload<*>, index: Int, it: Irrelevant) {
            // Logs only and changes no state.
            Logger2.tag(upload.LOG_TAG).d("uploaded $index")
        }

        @JvmStatic
        fun onWriteComplete(upload: CertificateUpload<*>, it: Irrelevant) {
            // Logs only and changes no state.
            Logger2.tag(upload.LOG_TAG).d("initiated the upload process")
        }

    }

    /**
     * Carries requested chunk ids from handleResponse to the subscriber set up in execute.
     */
    private val serialNo : PublishRelay<Int> = PublishRelay.create()
    /**
     * Fixed at construction from the certificate size: 300 bytes gives ceil(300 / 124.0) = 3.
     * Empty data gives 0, so every request is then out of range.
     */
    private val totalCertificateChunks = getChunkCount()
    /**
     * Once disposed, a CompositeDisposable also disposes anything added later, so a second execute
     * on the same instance is torn down at once.
     */
    val disposeBag = CompositeDisposable()

    fun execute(
            bleDeviceManager: BleDriver
    ) : Single<Boolean> {

        // Nothing runs until the Single is subscribed; disposing that subscriber disposes
        // disposeBag and with it all three subscriptions.
        return Single.create<Boolean> { emitter ->
            emitter.setDisposable(disposeBag)

            // The relay subscriber and the notify listener are set up before the initiate write,
            // so a request that follows the write has a listener ready.
            serialNo.subscribe(CertificateUploadResultConsumer(this, bleDeviceManager, emitter, 0)).let{disposeBag.add(it)}


            // Notification failures go to CertificateErrorConsumer with the emitter.
            bleDeviceManager.notify(commandResultSpec.characteristicsUUID).subscribe({rawData -> handleResponse(this, emitter, rawData)
            }, CertificateErrorConsumer(emitter, 1)).let{disposeBag.add(it)}


            // The initiate command starts the upload; the box then requests each chunk through the notify characteristic
            val initiate = InitiateTypedCertificateUpload(certificateData.identityType.index)
            // Uses the same framing as a chunk: operation code, payload length, payload.
            val rawDataToSend = byteArrayOf(initiate.operationCode.toByte(), initiate.payload().size.toByte()) + initiate.payload()


            Logger2.tag(LOG_TAG).d("raw init data : ${rawDataToSend[0]}-${rawDataToSend[1]}-${rawDataToSend[2]}")

            // Success of the initiate write goes to CertificateUploadConsumer, and failure to
            // CreateTunnelEventConsumer with the emitter.
            bleDeviceManager.write(command.characteristicsUUID, rawDataToSend).subscribe(CertificateUploadConsumer(this, 0), CreateTunnelEventConsumer(emitter, 2)).let {disposeBag.add(it)}
        }

    }

    private fun getChunk(chunkID: Int) : ByteArray {
        // Byte offset of the chunk, as a Double: chunk 3 starts at (3 - 1) * 124 = 248.
        val request = (chunkID - 1) * MAX_CHUNK_SIZE
        val remaining = certificateData.data.size - request
        // A chunk is cut at 124 bytes only when more than 124 remain after its offset; with 300
        // bytes, chunk 1 has 300 left and takes bytes 0 to 123.
        if (remaining > MAX_CHUNK_SIZE)  {
            return certificateData.data.copyOfRange(request.toInt(), (request + MAX_CHUNK_SIZE).toInt())
        }

        // The tail chunk takes whatever remains: chunk 3 of 300 bytes has 52 left and takes bytes
        // 248 to 299. Exactly 124 left also lands here and yields a full chunk.
        return certificateData.data.copyOfRange(request.toInt(), (request + remaining).toInt())
    }

    private fun getChunkCount() : Int {
        // Rounds up so a partial tail gets its own chunk: 248 bytes gives 2 chunks, 249 gives 3.
        return ceil(certificateData.data.size / MAX_CHUNK_SIZE).toInt()
    }
}
