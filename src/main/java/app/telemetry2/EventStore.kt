/*
 * Stores telemetry events in per-session batches and counts retries. addEvent appends to the batch
 * found for the session until that batch holds eventLimit events, then marks it READY. If no batch
 * is found, or the batch found is full or belongs to another session, a fresh NEW batch holding
 * the event is inserted. retryBatch either raises the retry count and saves the batch, or deletes
 * it. Both default methods cast this to BatchDaoImpl, so they work only on that implementation.
 */
package app.telemetry2

import android.util.Log
import com.lanletra.telemetry.TelemetryLogger
import com.lanletra.telemetry.db.Status
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface EventStore {
    fun addEvent(event:JSONObject, sessionID:String, sessionStartTs:Long, launchBatch:Boolean, eventLimit: Int) {
        var batch = (this as BatchDaoImpl).findNewBatchBySession(sessionID)
        // Example with eventLimit 3: a batch with 2 events takes the new one, reaches 3 and
        // becomes READY at once. A batch that already holds 3 goes to the else branch.
        if(batch != null && batch.events.length() < eventLimit && batch.sessionId == sessionID) {
            batch.events.put(event)
            if(batch.events.length() >= eventLimit)
                batch.status = Status.READY
            updateBatch(batch)
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) Log.d("AnalyticsDao", "Event added to existing batch(${batch.batchId})")
        } else {
            if(batch != null) {
                if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) Log.d("AnalyticsDao", "Marking batch(${batch.batchId}) as ready as the event limit($eventLimit) is met or a new session is created")
                batch.status = Status.READY
                updateBatch(batch)
            }
            // The batch id passed here is 0, and the debug line below logs that 0, not an id from
            // the insert.
            batch = EventBatch(0, sessionID, sessionStartTs, JSONArray().put(event), 0, System.currentTimeMillis(), launchBatch, Status.NEW)
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) Log.d("AnalyticsDao", "New batch(${batch.batchId}) created")
            this.insertBatchEntity(batch)
        }
    }

    @Throws(JSONException::class)
    fun getBatches(): List<EventBatch>

    fun deleteBatch(eventBatch: EventBatch)

    fun retryBatch(batch: EventBatch, maxRetries: Int): Boolean {
        // With maxRetries 3, counts 0, 1 and 2 are raised by one and saved, returning true. At
        // count 3 the batch is deleted and false is returned.
        return if (batch.retryCount < maxRetries) {
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) Log.d("AnalyticsDao", "Total retries:${batch.retryCount}, will schedule another retry of batch:${batch.batchId}")
            batch.retryCount ++
            (this as BatchDaoImpl).updateBatch(batch)
            true
        } else {
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.WARN) Log.w("AnalyticsDao", "Max retries met, deleting batch ${batch.batchId}")
            (this as BatchDaoImpl).deleteBatch(batch)
            false
        }
    }
}
