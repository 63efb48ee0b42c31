package com.lanletra.telemetry.scheduler

import androidx.work.Data
import app.telemetry.FlushConfig

class BatchParams (
    val url: String,
    val batchConfig: FlushConfig
) {
    /**
     * These keys must match the names BatchSender reads from its input data, or the worker falls
     * back to its defaults.
     */
    val inputData: Lazy<Data> = lazy {
        Data(
            hashMapOf<String, Any>(
                "url" to url,
                "max_retries" to batchConfig.maxRetries,
                "max_events_per_batch" to batchConfig.batchSize,
                "initial_delay_millis" to batchConfig.flushIntervalMillis
            )
        ).also {
            // serializing once fails early when the data is too large, as Data.Builder.build() does
            Data.toByteArrayInternal(it)
        }
    }
}
