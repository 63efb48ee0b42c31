/*
 * Fetches a firmware image over HTTP and reports it as a stream of FirmwareUpdateStep values:
 * Downloading percentages as bytes arrive, then one DownloadComplete carrying the whole image held
 * in memory, then completion. Nothing runs until subscription. The blocking request and read then
 * run on RxJava's io scheduler, and any exception thrown inside ends the stream with onError.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.FirmwareUpdateStep
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Downloads the box firmware image from the box cloud, reporting the progress in percent.
 */
object FirmwareDownloader {
    /**
     * One client, built on first use, serves every download.
     */
    private val client by lazy { OkHttpClient() }

    fun downloadFirmware(config: Config): Observable<FirmwareUpdateStep> =
        Observable.create<FirmwareUpdateStep> { emitter ->
            val request = Request.Builder()
                .url(config.baseUrl.trimEnd('/') + "/users/${config.cid}/ble/firmware")
                .header("spid", config.spid)
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw IOException("Firmware download failed: ${response.code}")
                val total = body.contentLength()
                val out = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                body.byteStream().use { input ->
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        // Percent is bytes read so far over the declared length: 8192 of 16384
                        // bytes gives 819200 / 16384 = 50. An unknown length (-1) emits no
                        // progress at all, and the same percent can be emitted more than once.
                        if (total > 0) emitter.onNext(FirmwareUpdateStep.Downloading((out.size() * 100L / total).toInt()))
                    }
                }
                emitter.onNext(FirmwareUpdateStep.DownloadComplete(out.toByteArray()))
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
}
