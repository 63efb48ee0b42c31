package app.telemetry2

import com.lanletra.telemetry.db.Status
import org.json.JSONArray

/**
 * Only retryCount and status are reassigned. EventStore appends to events in place.
 */
data class EventBatch(
    val batchId: Long,
    val sessionId: String,
    val sessionStartTs: Long,
    val events: JSONArray,
    var retryCount: Int,
    val createdAt: Long,
    val launchBatch: Boolean,
    var status: Status
) {
    override fun toString(): String =
        "Batch(id=$batchId, sessionId=$sessionId, sessionStartTs=$sessionStartTs, events=$events, retryCount=$retryCount, createdAt=$createdAt, launchBatch=$launchBatch, status=$status)"
}
