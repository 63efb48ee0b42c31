/*
 * Downloads a firmware archive for a device serial number, unpacks it into the app cache and
 * reports the outcome as a DownloadState. download picks one of two fetch paths: the API request
 * when no URL is given, or a direct fetch of firmwareUrl otherwise. Both paths write the archive
 * to the file from dfuFileFor. On workScheduler the archive is then moved to a fixed temp.zip and
 * extracted into a folder named after the serial. Any exception after that becomes a DownloadState
 * that carries only error.
 */
package co.evmeto.client.task

import app.core.RetryingRequest as ApiService
import app.core.RetryingSingleFactory as FirmwareClient
import app.di.DownloadFileResultMapper
import app.di.DownloadFirmwareResultMapper
import app.di.FileInfo
import app.di.FileResult
import android.app.Application
import co.evmeto.network.server.data.DownloadFirmwareRequest
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile

class DownloadDfuFromServer(
    private val firmwareClient: FirmwareClient,
    private val context: Application,
    private val apiService: ApiService,
    private val workScheduler: Scheduler,
    private val resultScheduler: Scheduler
) {
    /**
     * Only one of response or status is set, depending on which fetch path ran; unpackedFile and
     * zipFile are filled only after a successful extraction.
     */
    class DownloadState(
        val response: FileInfo? = null,
        val status: FileResult? = null,
        val error: Throwable? = null,
        val unpackedFile: File? = null,
        val zipFile: File? = null,
        val tempFile: File? = null
    )

    /**
     * Subscribers get the result on resultScheduler and see failures as a DownloadState with error
     * set rather than as an error signal.
     */
    fun download(serialNumber: UUID, firmwareUrl: String?): Single<DownloadState> {
        return when(firmwareUrl) {
            null -> {
                val request = DownloadFirmwareRequest(serialNumber, dfuFileFor(serialNumber))
                apiService.fetchWithTimeoutAndFallback(
                    apiService.api.downloadFirmware(request).flatMap { body ->
                        // Store the firmware archive in the file named by the request
                        Single.fromCallable {
                            request.firmwareFile!!.outputStream().use { out -> body.body()!!.byteStream().copyTo(out) }
                            FileResult(request.firmwareFile, null, 2)
                        }
                    },
                    DownloadFirmwareResultMapper,
                    "downloadFirmware"
                ).map { DownloadState(status = it) }
            }
            else -> {
                val target = dfuFileFor(serialNumber)
                firmwareClient.retryWithTimeout(
                    firmwareClient.retryPolicy.fetch(firmwareUrl).flatMap { body ->
                        // Store the archive fetched from firmwareUrl in the target file
                        Single.fromCallable {
                            target.outputStream().use { out -> body.body()!!.byteStream().copyTo(out) }
                            FileInfo(target, null, 2)
                        }
                    },
                    DownloadFileResultMapper,
                    "downloadFile"
                ).map { DownloadState(response = it) }
            }
        }.observeOn(workScheduler).map {
            // A reported error in either result skips unpacking and passes the state through
            // unchanged.
            if (it.response?.error == null && it.status?.error == null) {
                // If neither result carries a file there is nothing to unpack, so the state is
                // returned as is.
                val downloaded = it.response?.file ?: it.status?.file ?: return@map it
                val zipWorkFile = File(cacheDir, "temp.zip")
                if (zipWorkFile.exists()) zipWorkFile.delete()
                // The return value of renameTo is not checked; the exists test below detects a
                // failed move instead.
                downloaded.renameTo(zipWorkFile)
                if (downloaded.exists())
                    throw IllegalStateException("Failed to rename downloaded DFU archive to: ${zipWorkFile.absolutePath}")

                // The folder takes the archive's base name, so serial
                // 123e4567-e89b-12d3-a456-426614174000 unpacks into
                // 123E4567-E89B-12D3-A456-426614174000 under cacheDir.
                val unpackDir = File(cacheDir, downloaded.nameWithoutExtension)
                // Clearing old contents keeps files from a previous package from mixing with the
                // new one.
                if (unpackDir.exists()) {
                    unpackDir.deleteRecursively()
                    if (unpackDir.exists()) throw IllegalStateException("Failed to delete")
                }
                ZipFile(zipWorkFile).use { zip ->
                    val rootPath = unpackDir.canonicalPath + File.separator
                    for (entry in zip.entries()) {
                        val out = File(unpackDir, entry.name)
                        // Skip entries that would land outside the unpack directory
                        if (!out.canonicalPath.startsWith(rootPath)) continue
                        if (entry.isDirectory) {
                            out.mkdirs()
                            continue
                        }
                        // Zip entries for files can come before their directory entries, so
                        // parents are created for each file.
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input ->
                            out.outputStream().use { output -> input.copyTo(output) }
                        }
                    }
                }

                DownloadState(
                    response = it.response,
                    status = it.status,
                    error = it.error,
                    unpackedFile = unpackDir,
                    zipFile = zipWorkFile,
                    tempFile = it.tempFile
                )
            } else {
                it
            }
        }.onErrorReturn {
            DownloadState(error = it)
        }.observeOn(resultScheduler)
    }

    /**
     * Created on first use, which happens in download through dfuFileFor before the fetch starts.
     */
    private val cacheDir by lazy {
        val temp = File(context.cacheDir, "co.evmeto.client.dfu")
        if (!temp.exists()) {
            temp.mkdir()
        }
        temp
    }

    /**
     * Decoding with this instance ignores JSON keys that have no matching property.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Maps a serial to an upper-cased .zip name inside cacheDir, the same file that both fetch
     * paths write to.
     */
    fun dfuFileFor(serialNumber: UUID) = cacheDir.resolve("${serialNumber.toString().uppercase()}.zip")

    /**
     * Every field defaults to null, so a JSON object missing any of the three keys still decodes.
     */
    @Serializable
    class Descriptor(
        val application: String? = null,
        val bootloader: String? = null,
        val softdevice: String? = null
    )

    companion object
}
