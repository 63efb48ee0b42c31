/*
 * Holds the collaborators, schedulers, cache directory and JSON settings for a DFU package
 * download, in the same shape as DownloadDfuFromServer but with a FileOperationResult status. The
 * constructor dependencies and json are @JvmField internal, so other code in the module reads them
 * as plain fields without getters.
 */
package co.evmeto.client.task

import app.core.RetryingRequest as ApiService
import app.core.RetryingSingleFactory as FirmwareClient
import app.di.FileOperationResult
import app.di.FileInfo
import android.app.Application
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File
import java.util.UUID

class DownloadKeypadDfuFromServer(
    @JvmField internal val firmwareClient: FirmwareClient,
    private val context: Application,
    @JvmField internal val apiService: ApiService,
    @JvmField internal val workScheduler: Scheduler,
    @JvmField internal val resultScheduler: Scheduler
) {
    class DownloadState(
        val response: FileInfo? = null,
        val status: FileOperationResult? = null,
        val error: Throwable? = null,
        val unpackedFile: File? = null,
        val zipFile: File? = null,
        val tempFile: File? = null
    )

    /**
     * Uses the same folder name as DownloadDfuFromServer, so both classes put archives into one
     * shared cache directory.
     */
    private val cacheDir by lazy {
        val temp = File(context.cacheDir, "co.evmeto.client.dfu")
        if (!temp.exists()) {
            temp.mkdir()
        }
        temp
    }

    /** Also read by the package's unpack step (DispatchFunction 15). */
    @JvmField internal val json = Json { ignoreUnknownKeys = true }

    fun dfuFileFor(serialNumber: UUID) =
        cacheDir.resolve("${serialNumber.toString().uppercase()}.zip")

    /**
     * Missing keys decode to null because every property has a default.
     */
    @Serializable
    class Descriptor(
        val application: String? = null,
        val bootloader: String? = null,
        val softdevice: String? = null
    )

    companion object
}
