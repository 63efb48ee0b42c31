/*
 * Runs as a WorkManager coroutine worker that uploads stored event batches. The constructor reads
 * the URL and limits from the work input data and clamps each limit. doWork reads every batch from
 * EventStore on the IO dispatcher and wraps each in a JSON payload with session and network
 * metadata, plus device details for launch batches. It posts that payload through the configured
 * transport, deletes the batch on HTTP 200 and passes it to retryBatch otherwise. The worker asks
 * WorkManager to retry when any retryBatch call returned true.
 */
package com.lanletra.telemetry.scheduler

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.os.ConfigurationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.lanletra.telemetry.Telemetry
import com.lanletra.telemetry.TelemetryLogger
import com.lanletra.telemetry.db.AnalyticsDB
import app.telemetry.FlushConfig
import app.telemetry.TelemetryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.telemetry2.EventBatch
import app.telemetry2.EventStore

internal class BatchSender(context: Context, workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {

    private val batchParams: BatchParams
    /**
     * Each call returns a new Lazy, so the value is looked up again every time the provider is
     * invoked; replacing either provider before doWork runs changes where the store or config
     * comes from.
     */
    var daoProvider: () -> Lazy<EventStore>
    var configProvider: () -> Lazy<TelemetryConfig>

    init {
        batchParams = workerParams.inputData.let {
            // A missing URL is not rejected; batches are then sent to the literal "NOT_SET".
            val url = it.getString("url") ?: "NOT_SET"
            val batchConfig = FlushConfig().also { bc ->
                val maxRetries = it.getInt("max_retries", 3)
                // Values above 10 are capped at 10; a negative value leaves FlushConfig's own
                // default in place, e.g. 25 becomes 10 and -1 changes nothing.
                when {
                    maxRetries > 10 -> bc.maxRetries = 10
                    maxRetries >= 0 -> bc.maxRetries = maxRetries
                }
                val batchSize = it.getInt("max_events_per_batch", 10)
                // Capped at 200, e.g. 500 becomes 200; zero or a negative value leaves the
                // FlushConfig default.
                when {
                    batchSize > 200 -> bc.batchSize = 200
                    batchSize >= 1 -> bc.batchSize = batchSize
                }
                val initialDelay = it.getLong("initial_delay_millis", 10000L)
                // Capped at 60000 ms, e.g. 90000 becomes 60000; a negative value leaves the
                // default.
                when {
                    initialDelay > 60000 -> bc.flushIntervalMillis = 60000
                    initialDelay >= 0 -> bc.flushIntervalMillis = initialDelay
                }
            }

            BatchParams(url, batchConfig)
        }

        daoProvider = { lazy { AnalyticsDB.getInstance(context).analyticsDao() } }
        // The !! runs only when .value is read in doWork, so a null Telemetry.config throws there
        // and not at construction.
        configProvider = { lazy { Telemetry.config!! } }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            TELog.v("Entering BatchWorker DoWork() ${this@BatchSender.id}")
            val dao: EventStore = this@BatchSender.daoProvider().value
            val batches: List<EventBatch> = dao.getBatches()
            // With nothing stored, the worker succeeds without touching the telemetry config or
            // the network.
            if (batches.isEmpty()) {
                return@withContext Result.Success()
            }

            TELog.i("Batches for processing")
            // The map is used only to log each batch id.
            batches.map {
                TELog.i(it.batchId.toString())
            }
            var shouldRetry = false
            for (batch: EventBatch in batches) {
                TELog.d("Sending batch to server: ${batch.batchId}")
                // Calls the provider again for every batch, so the config is read fresh for each
                // one.
                val telemetryConfig = this@BatchSender.configProvider().value

                // Worked out per batch from the active network at send time, by a lambda that is
                // invoked at once.
                val networkType: String = {
                    val connectivityManager = telemetryConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val isNetworkConnected: Boolean? =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    val type: String = connectivityManager.activeNetworkInfo?.type.let {
                        // 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; with no
                        // active network the type is null and falls to UNKNOWN.
                        when (it) {
                            0 -> {
                                // mobile: classify by the radio technology of the connection
                                val subtype = connectivityManager.activeNetworkInfo?.subtype
                                // A null subtype matches none of the arrays and yields UNKNOWN.
                                when {
                                    subtype in arrayOf(TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_GSM) -> {
                                        "2G"
                                    }
                                    subtype in arrayOf(TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA) -> {
                                        "3G"
                                    }
                                    // IWLAN is reported as 4G together with LTE.
                                    subtype in arrayOf(TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN) -> {
                                        "4G"
                                    }
                                    subtype == TelephonyManager.NETWORK_TYPE_NR -> {
                                        "5G"
                                    }
                                    else -> "UNKNOWN"
                                }
                            }
                            1 -> {
                                // wifi
                                "WIFI"
                            }
                            else -> {
                                "UNKNOWN"
                            }
                        }
                    }
                    type
                }.invoke()

                // The metadata object is put into finalBatch before it is filled; the parent keeps
                // a reference, so later puts still show up in the output.
                val batchMetadata = JSONObject()
                val finalBatch = JSONObject()
                finalBatch.put("metadata", batchMetadata)
                finalBatch.put("timestamp", System.currentTimeMillis())
                finalBatch.put("dm", "ot")
                finalBatch.put("dmVer", "1.0")
                batchMetadata.put("network", networkType)
                batchMetadata.put("sessionStartTs", batch.sessionStartTs)
                batchMetadata.put("firstLaunchTs", telemetryConfig.sessionTimeout)
                batchMetadata.put("sid", batch.sessionId)
                batchMetadata.put("vid", telemetryConfig.sessionId)
                batchMetadata.put("aid", telemetryConfig.packageName)
                // agent info

                if (batch.launchBatch) {
                    val telephonyManager = telemetryConfig.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    batchMetadata.put("carrier", telephonyManager.networkOperatorName)
                    batchMetadata.put("ua", "${telemetryConfig.packageName}/${telemetryConfig.versionName} ${System.getProperty("http.agent")}")
                    batchMetadata.put("aVer", telemetryConfig.versionName)
                    batchMetadata.put("applicationType", telemetryConfig.appId)
                    batchMetadata.put("osVer", Build.VERSION.RELEASE)
                    batchMetadata.put("pid", "android")
                    batchMetadata.put("type", Build.DEVICE)
                    batchMetadata.put("tpid", "android")
                    // The !! throws if the system locale list is empty.
                    batchMetadata.put("lang", ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)!!.language)
                    batchMetadata.put("sdkVersion", "0.7.2")
                }

                finalBatch.put("events", batch.events)
                // Putting the same key again replaces the value from the first put, so the sent
                // timestamp is the time just before serialization.
                finalBatch.put("timestamp", System.currentTimeMillis())

                val transport = configProvider().value.transport
                val jsonString = finalBatch.toString()
                val statusCode = transport.send(
                    url = batchParams.url,
                    json = jsonString
                ).code

                // Only exactly 200 counts as delivered; any other code, including 201 or 204,
                // takes the retry path.
                if (statusCode == 200) {
                    TELog.v("Batch sent to server: ${batch.batchId}")
                    dao.deleteBatch(batch)
                    TELog.v("Batch deleted from db: ${batch.batchId}")
                } else {
                    TELog.v("Failed to send batch: ${batch.batchId}")
                    // retryBatch sits on the left of ||, so it runs for every failed batch; once
                    // any call returns true, shouldRetry stays true.
                    shouldRetry = dao.retryBatch(batch, maxRetries = this@BatchSender.batchParams.batchConfig.maxRetries) || shouldRetry
                }
            }
            // Retry lets WorkManager run the worker again later with its backoff. Success is
            // returned even when some batches failed, provided no retryBatch call returned true.
            return@withContext if (shouldRetry) {
                TELog.v("Work result = RETRY")
                Result.Retry()
            } else {
                TELog.v("Work result = SUCCESS")
                Result.Success()
            }
        }
    }

    // Writes to logcat only when the configured telemetry log level allows the message's level.
    private object TELog {
        private const val TAG = "BatchWorker"

        fun v(message: String) {
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.VERBOSE) {
                Log.v(TAG, message)
            }
        }

        fun d(message: String) {
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) {
                Log.d(TAG, message)
            }
        }

        fun i(message: String) {
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.INFO) {
                Log.i(TAG, message)
            }
        }
    }
}
