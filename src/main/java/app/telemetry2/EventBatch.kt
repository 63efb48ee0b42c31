/*
 * Record of one stored telemetry batch: a JSON array of events for a single session. The store
 * changes retryCount and status in place.
 */
package app.telemetry2

import com.lanletra.telemetry.db.Status
import org.json.JSONArray

data class EventBatch(
    @JvmField val batchId: Long,
    @JvmField val sessionId: String,
    @JvmField val sessionStartTs: Long,
    @JvmField val events: JSONArray,
    @JvmField var retryCount: Int,
    @JvmField val createdAt: Long,
    @JvmField val launchBatch: Boolean,
    @JvmField var status: Status
) {
    /**
     * Prints the whole events array, so this text grows with the batch size.
     */
    override fun toString(): String =
        "Batch(id=$batchId, sessionId=$sessionId, sessionStartTs=$sessionStartTs, events=$events, retryCount=$retryCount, createdAt=$createdAt, launchBatch=$launchBatch, status=$status)"
}
