/*
 * Downloads files through a Retrofit DownloadApi, writes each response body to a local temp file,
 * and reports progress and results to registered DownloadCallback listeners and to
 * LocalMsgRepository. The message-oriented downloadFile records per-fileKey state in parallel
 * maps, enqueues the call, and streams the body on an IO coroutine via writeFile2Disk.
 * cancelDownload clears that state, so a key counts as in progress until it is cleared.
 * getDownloadFilePath reuses an existing file whose SHA-256 matches a response header. The
 * lambda-based downloadFile groups its jobs under a caller key for cancelJobs. All write jobs run
 * in one shared scope.
 */
package us.zoom.contactscenter.download

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.util.AppUtil
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DownloadUtil {
    companion object {
        private const val TAG = "DownloadUtil"
        /**
         * Created once under a lock, so every caller shares the same maps, listeners and scope.
         */
        val instance: DownloadUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadUtil() }
    }

    /**
     * Per-download bookkeeping keyed by fileKey; downloadFile fills files, filePaths, msgIds and
     * sessionIds before enqueueing, calls and jobs once a response arrives, and cancelDownload
     * removes all six.
     */
    private val calls = HashMap<String, Call<ResponseBody?>>()
    private val files = HashMap<String, File>()
    private val filePaths = HashMap<String, String>()
    private val jobs = HashMap<String, Job>()
    private val msgIds = HashMap<String, String>()
    private val sessionIds = HashMap<String, String>()

    // Jobs started by the callback-based download, grouped by the caller's key
    private val jobsByKey = HashMap<String, MutableSet<Job>>()

    /**
     * SupervisorJob keeps one failed write job from cancelling the others; Dispatchers.IO runs the
     * blocking stream reads and writes.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * As a set, registering the same callback twice has no extra effect.
     */
    private val listeners: HashSet<DownloadCallback> = HashSet()
    var downloadApi: DownloadApi? = null

    init {
        if (downloadApi == null) {
            downloadApi = ApiHelper.instance.buildRetrofit().createService(DownloadApi::class.java)
        }
    }

    /**
     * Null callbacks are ignored rather than stored.
     */
    fun addListener(downloadCallback: DownloadCallback?) {
        if (downloadCallback == null) {
            return
        }
        listeners.add(downloadCallback)
    }

    fun removeListener(downloadCallback: DownloadCallback) {
        listeners.remove(downloadCallback)
    }

    /**
     * Cancels every coroutine in the shared scope; pending Retrofit calls and the per-key maps are
     * left as they are.
     */
    fun cancelAll() {
        scope.cancel()
    }

    fun downloadFile(entryId: String, msgId: String, fileKey: String, url: String, fileName: String) {
        // A non-empty filePaths entry is the in-progress marker; it is set before enqueueing and
        // cleared only by cancelDownload.
        var path = filePaths[fileKey]
        // a download for this key is already running
        if (!path.isNullOrEmpty()) {
            return
        }

        path = AppUtil.createTempFile(fileName)
        if (path.isNullOrEmpty()) {
            return
        }

        val file = File(path)
        // If a file already exists at the temp path, no request is made and listeners are told it
        // succeeded with that path.
        if (!file.exists()) {
            if (downloadApi == null) {
                return
            }
            // Stored before enqueue so a repeated call with the same fileKey returns at the marker
            // check above.
            files[fileKey] = file
            filePaths[fileKey] = path
            msgIds[fileKey] = msgId
            sessionIds[fileKey] = entryId
            // The double bang throws if the API returns no Call for this url.
            val downloadCall = downloadApi!!.downloadCall(url)!!

            downloadCall.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // The callback only hands off; reading and writing the body happen in
                    // writeFile2Disk on the IO scope.
                    val job = scope.launch {
                        writeFile2Disk(entryId, msgId, fileKey, response, file)
                    }
                    calls[fileKey] = downloadCall
                    jobs[fileKey] = job
                }

                // A transport failure clears the key's state, which also deletes any partial file,
                // then warns listeners and resets the message's file status.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    cancelDownload(fileKey)
                    listeners.forEach {
                        it.onWarning(msgId, fileKey, "download failed")
                    }
                    LocalMsgRepository.getInstance().resetFileStatus(entryId, msgId, fileKey)
                }
            })
        } else {
            listeners.forEach {
                it.onSuccess(msgId, fileKey, path)
            }
            LocalMsgRepository.getInstance().updateLocalPath(entryId, msgId, fileKey, path)
        }
    }

    /**
     * Reports success from the stored ids and path, using empty strings for ids when the key is
     * unknown, then clears the key's bookkeeping.
     */
    fun finishDownload(fileKey: String) {
        listeners.forEach {
            it.onSuccess(msgIds[fileKey] ?: "", fileKey, filePaths[fileKey])
        }
        LocalMsgRepository.getInstance().updateLocalPath(sessionIds[fileKey] ?: "",
            msgIds[fileKey] ?: "", fileKey, filePaths[fileKey])
        cancelDownload(fileKey)
    }

    /**
     * Works for unknown keys as every lookup is null-checked; passing false for needRemoveFile
     * keeps the file on disk while still dropping all map entries.
     */
    fun cancelDownload(fileKey: String, needRemoveFile: Boolean = true) {
        calls[fileKey]?.run {
            if (!isCanceled) {
                cancel()
            }
        }
        calls.remove(fileKey)

        if (needRemoveFile && files[fileKey] != null && files[fileKey]!!.exists()) {
            files[fileKey]!!.delete()
        }
        files.remove(fileKey)

        filePaths.remove(fileKey)

        jobs[fileKey]?.run {
            if (!isCancelled) {
                cancel()
            }
        }
        jobs.remove(fileKey)

        msgIds.remove(fileKey)
        sessionIds.remove(fileKey)
    }

    /**
     * Cancels every job the lambda-based downloadFile recorded under this key; a null or unknown
     * key does nothing.
     */
    fun cancelJobs(fileKey: String?) {
        if (fileKey != null) {
            val findJobs = jobsByKey[fileKey]
            findJobs?.forEach {
                if (!it.isCancelled) it.cancel()
            }
        }
    }

    /**
     * Streams the body in 1024-byte reads and posts progress on Main after each one; for a
     * 3000-byte body with full reads, progress goes 1024/3000, 2048/3000, then 3000/3000, which
     * triggers success.
     */
    suspend fun writeFile2Disk(
        entryId: String,
        msgId: String,
        fileKey: String,
        response: Response<ResponseBody?>,
        file: File
    ) {
        val body = response.body()
        // A missing body is treated as failure: warn, reset the status, then clear the state and
        // delete the empty file.
        if (body == null) {
            withContext(Dispatchers.Main) {
                listeners.forEach {
                    it.onWarning(msgId, fileKey, "response.body() == null")
                }
                LocalMsgRepository.getInstance().resetFileStatus(entryId, msgId, fileKey)
            }
            cancelDownload(fileKey)
            return
        }

        var output: OutputStream? = null
        val input: InputStream = body.byteStream()

        try {
            var current: Long = 0
            output = FileOutputStream(file)
            // contentLength is -1 when the length is unknown; then current never equals total and
            // this method reports no success.
            val total = body.contentLength()
            val data = ByteArray(1024)
            var count = 0
            while (input.read(data).also { count = it } != -1) {
                output.write(data, 0, count)
                current += count.toLong()
                withContext(Dispatchers.Main) {
                    listeners.forEach {
                        it.onProgress(msgId, fileKey, current, total)
                    }
                    LocalMsgRepository.getInstance().updateFileProgress(
                        entryId,msgId,fileKey, total, current)
                }

                // filePaths is read before cancelDownload removes it; false keeps the finished
                // file while the key's state is cleared.
                if (current == total) {
                    withContext(Dispatchers.Main) {
                        listeners.forEach {
                            it.onSuccess(msgId, fileKey, filePaths[fileKey])
                        }
                        LocalMsgRepository.getInstance().updateLocalPath(entryId, msgId, fileKey, filePaths[fileKey])
                        cancelDownload(fileKey, false)
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            withContext(Dispatchers.Main) {
                listeners.forEach {
                    it.onWarning(msgId, fileKey, "FileNotFoundException")
                }
                LocalMsgRepository.getInstance().resetFileStatus(entryId, msgId, fileKey)
            }
            cancelDownload(fileKey)
            e.printStackTrace()
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                listeners.forEach {
                    it.onWarning(msgId, fileKey, "IOException")
                }
                LocalMsgRepository.getInstance().resetFileStatus(entryId, msgId, fileKey)
            }
            cancelDownload(fileKey)
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try so a failure closing one still closes the
            // other.
            try {
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                input.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns a local path for the url, or null if the API is missing, the response is null, no
     * temp path is produced, or the body cannot be fully saved.
     */
    suspend fun getDownloadFilePath(url: String): String? {
        val downloadApi = downloadApi ?: return null
        val response = downloadApi.download(url) ?: return null
        // File(it).name keeps only the last path segment of the header value.
        val name = response.headers()["Zoom-File-Name"]?.let { File(it).name }
        val sha256 = response.headers()["Zoom-File-SHA256"]
        val realPath = AppUtil.createTempFile(name, false)
        if (realPath.isNullOrEmpty()) return null
        val file = File(realPath)
        // An existing file whose SHA-256 matches the header is reused without rewriting; otherwise
        // it is deleted and written again.
        if (file.exists()) {
            val check = ZmFileUtils.verify(ZmFileUtils.TypeEnum.SHA256, sha256, file)
            if (check) {
                return realPath;
            }

            file.delete()
        }

        val save = saveBody(response.body(), file)
        if (save) {
            return realPath;
        }

        return null
    }

    /**
     * Returns true only when the bytes written equal contentLength, so an unknown length of -1
     * yields false; any exception also yields false.
     */
    fun saveBody(body: ResponseBody?, file: File): Boolean {
        if (body == null) return false

        val input = body.byteStream()
        val total = body.contentLength()
        var current: Long = 0

        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            val data = ByteArray(4096)
            var count = 0
            while (input.read(data).also { count = it } != -1) {
                output.write(data, 0, count)
                current += count.toLong()
            }
            output.flush()
            return total == current
        } catch (ex: Exception) {
            return false
        } finally {
            try {
                output?.close()
                input.close()
            } catch (ex: IOException) {

            }
        }
    }

    /**
     * Lambda-based variant: the local file name is fileKey plus an extension taken from the
     * file-name header; callbacks run on Main after a write, and jobs are grouped under jobKey for
     * cancelJobs.
     */
    fun downloadFile(
        jobKey: String? = null,
        fileKey: String,
        url: String,
        onSucceed: (String) -> Unit,
        onFailed: () -> Unit
    ) {
        val downloadApi = downloadApi ?: return
        val call = downloadApi.downloadCall(url) ?: return

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                val ext = ZmMimeTypeUtils.getExtension(response.headers()["Zoom-File-Name"]?.let { File(it).name })
                // Without an extension the response is dropped and neither callback is called.
                ext ?: return
                val newFileKey = "$fileKey$ext"

                val path = AppUtil.createTempFile(newFileKey, false)
                if (path.isNullOrEmpty()) {
                    return
                }
                val file = File(path)
                // A file already at this path is returned at once without writing.
                if (file.exists()) {
                    onSucceed(path)
                    return
                }
                val job = scope.launch {
                    val body = response.body()
                    if (body == null) {
                        withContext(Dispatchers.Main) {
                            onFailed()
                        }
                        return@launch
                    }

                    val input: InputStream = body.byteStream()
                    val total = body.contentLength()

                    var current: Long = 0
                    var output: OutputStream? = null
                    try {
                        output = FileOutputStream(file)
                        val data = ByteArray(1024)
                        var count = 0
                        while (input.read(data).also { count = it } != -1) {
                            output.write(data, 0, count)
                            current += count.toLong()
                        }

                        // When the byte count differs from contentLength, neither callback is
                        // called.
                        if (current == total) {
                            withContext(Dispatchers.Main) {
                                onSucceed(path)
                            }
                        }
                    } catch (ex: Exception) {
                        withContext(Dispatchers.Main) {
                            onFailed()
                        }
                    } finally {
                        try {
                            output?.close()
                            input.close()
                        } catch (e: IOException) {
                        }
                    }
                }

                // The job is recorded after launch, so cancelJobs can only reach jobs whose
                // response has already arrived.
                jobKey?.let {
                    val value = jobsByKey[it]
                    if (value == null) {
                        jobsByKey[it] = linkedSetOf(job)
                    } else {
                        value.add(job)
                    }
                }
            }

            // Only onFailed is called; no file or map state exists yet for this request.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                onFailed()
            }
        })
    }
}
