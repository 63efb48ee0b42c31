/*
 * Downloads the device's certificate over BLE as a multi-part transfer and turns it into an
 * InHomeCertificate. fetch defers the work to subscription. startDownload builds the chunk
 * request, runs it on the io scheduler and delivers results on the Android main thread. There,
 * handleCertificates joins the chunks in list order and parses the bytes. Transfer failures and
 * parse failures both reach the Single's error channel.
 */
package com.miroro.inhomekit.certificate

import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.toInHomeCertificate
import com.miroro.inhomekit.fennonix.commands.CertificateChunk
import com.miroro.inhomekit.fennonix.commands.ChunkID
import com.miroro.inhomekit.fennonix.commands.DeviceCertificateChunkResult
import com.miroro.inhomekit.fennonix.commands.MultiPartDownload
import com.miroro.inhomekit.fennonix.commands.RequestDeviceCertificateChunk

import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.ByteArrayOutputStream

class DeviceCertificateFetcher(
    val bleDriver: BleDriver
) : CertificateFetcher {

    override fun fetch(identity: CertIdentity): Single<InHomeCertificate> {
        return Single.create { startDownload(this, it) }
    }

    companion object {
        /** fetch's subscribe step (TaggedCallback's SingleOnSubscribe). */
        @JvmStatic
        fun startDownload(fetcher: DeviceCertificateFetcher, emitter: SingleEmitter<InHomeCertificate>) { with(fetcher) {
            val commandSpec = RequestDeviceCertificateChunk(
                ChunkID(chunkID = 1U, certificateIndex = 1U)
            )
            val resultSpec = DeviceCertificateChunkResult()

            val cmd = MultiPartDownload(commandSpec, resultSpec)
            // Registering the subscription with the emitter means that disposing the returned
            // Single also disposes the BLE download.
            emitter.setDisposable(cmd.execute(bleDriver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleCertificates(emitter, this, it) }, {
                    // The error is emitted before it is logged, so the log line runs after the
                    // subscriber has been notified.
                    emitter.onError(it)
                    Timber.tag("DeviceCertificateFetcher").e(it)
                }))
        } }

        /** fetch's download step (ActionConsumer2's kind 4 runs it too). */
        @JvmStatic
        fun handleCertificates(emitter: SingleEmitter<InHomeCertificate>, fetcher: DeviceCertificateFetcher, it: List<CertificateChunk>) {
            val os = ByteArrayOutputStream()
            // The bytes are concatenated exactly as listed. For example, chunks of 3 and 2 bytes
            // give a 5-byte buffer, and an empty list yields an empty array for the parser.
            for (chunk in it) {
                os.write(chunk.chunkData)
            }

            // tryOnError skips delivery when the emitter is already disposed, and the return keeps
            // onSuccess from running after a parse failure.
            val deviceCert = try { os.toByteArray().toInHomeCertificate() } catch (e: Exception) { emitter.tryOnError(e); return }
            emitter.onSuccess(deviceCert)
            Timber.tag("DeviceCertificateFetcher").d("Got box cert!!")
        }
    }
}
