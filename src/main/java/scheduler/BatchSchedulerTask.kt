/*
 * Decides whether a batch-sender work request is needed and enqueues one if it is. It reads the
 * current WorkInfo list from the given future, cancels senders that are retrying or blocked, and
 * drops finished ones. It skips scheduling while a sender that has not yet been tried, or one that
 * is running, is left. A new request uses the flush interval as its initial delay and as its
 * clamped exponential backoff, and it is enqueued as unique work. The callback then learns whether
 * a sender is pending.
 */
package scheduler

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.Logger
import com.google.common.util.concurrent.ListenableFuture
import com.lanletra.telemetry.TelemetryLogger
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * run blocks on workInfoSupplier until the future completes, so it should run on a background
 * thread.
 */
class BatchSchedulerTask(@JvmField val scheduler: BatchScheduler, @JvmField val workInfoSupplier: ListenableFuture<List<WorkInfo>>, @JvmField val workerClass: Class<out ListenableWorker>, @JvmField val callback: ((Boolean) -> Unit)?) : Runnable {

    override fun run() {
        if (TelemetryLogger.level >= TelemetryLogger.LogLevel.VERBOSE) {
            Log.v("BatchScheduler", "Executing scheduler logic")
        }
        // If the future failed or was interrupted, get throws and run ends without scheduling
        // anything or calling the callback.
        val workInfos = workInfoSupplier.get()
        // Starts true and is cleared only when a live sender is found in the loop below.
        var scheduleNewSender = true
        val workIdsApplicable: MutableList<WorkInfo> = mutableListOf()
        workInfos.forEach { workInfo ->
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.VERBOSE) {
                Log.v("BatchScheduler", "Applying filter for workInfo id: ${workInfo.id}, state: ${workInfo.state}, retries: ${workInfo.runAttemptCount} , progress: ${workInfo.progress}, outputData: ${workInfo.outputData}")
            }
            var removeFromList = false
            // An ENQUEUED sender with zero attempts is not matched here; it is kept and later
            // stops a new sender from being scheduled.
            if (workInfo.state == WorkInfo.State.ENQUEUED && workInfo.runAttemptCount > 0) {
                // in backoff - cancel it
                scheduler.workManager.cancelWorkById(workInfo.id)
                removeFromList = true
            } else if (workInfo.state == WorkInfo.State.BLOCKED) {
                // Blocked work is cancelled as well, so it cannot hold up a new sender.
                scheduler.workManager.cancelWorkById(workInfo.id)
                removeFromList = true
            } else if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED || workInfo.state == WorkInfo.State.CANCELLED) {
                // Finished states are only dropped, not cancelled, because they will not run
                // again.
                removeFromList = true
            }
            // Only ENQUEUED entries with zero attempts and RUNNING entries reach this list.
            if (removeFromList.not()) {
                workIdsApplicable.add(workInfo)
            }
        }
        // Set only when an untried ENQUEUED sender is found, never for a RUNNING one.
        var alreadyScheduledNewSenderInThePast = false
        if (workIdsApplicable.isNotEmpty()) {
            // check already enqueued or running
            for (workInfo in workIdsApplicable) {
                // Every kept entry meets the break condition, so the loop stops at the first
                // entry. Example: a list of [RUNNING] clears scheduleNewSender and leaves this
                // flag false.
                alreadyScheduledNewSenderInThePast = if (alreadyScheduledNewSenderInThePast) {
                    true
                } else {
                    (workInfo.state == WorkInfo.State.ENQUEUED && workInfo.runAttemptCount == 0)
                }
                if ((workInfo.state == WorkInfo.State.ENQUEUED && workInfo.runAttemptCount == 0) || workInfo.state == WorkInfo.State.RUNNING) {
                    scheduleNewSender = false
                    break
                }
            }
        }
        if (TelemetryLogger.level >= TelemetryLogger.LogLevel.VERBOSE) {
            Log.v("BatchScheduler", "new worker required: $scheduleNewSender, already scheduled: $alreadyScheduledNewSenderInThePast")
        }
        if (scheduleNewSender) {
            // sender request: tag, initial delay, input data and exponential backoff
            val builder = OneTimeWorkRequest.Builder(workerClass)
            builder.addTag("com.lanletra.telemetry.scheduler.BatchSender")
            // Converting MILLISECONDS to milliseconds returns the value unchanged.
            val initialDelay = TimeUnit.MILLISECONDS.toMillis(scheduler.params.batchConfig.flushIntervalMillis)
            builder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            // Rejects delays that would overflow a Long when added to the current time; the check
            // runs after the delay is already set on the builder.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= initialDelay) {
                throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
            }
            // The worker gets its input from the params' inputData.
            builder.setInputData(scheduler.params.inputData.value)
            // backoff delay is kept between 10 s and 5 h
            var backoffDelay = TimeUnit.MILLISECONDS.toMillis(scheduler.params.batchConfig.flushIntervalMillis)
            // Examples: 60000 stays 60000, 3000 becomes 10000, and 86400000 becomes 18000000.
            if (backoffDelay > 18000000L) {
                Logger.get().warning("WorkSpec", "Backoff delay duration exceeds maximum value")
                backoffDelay = 18000000L
            }
            if (backoffDelay < 10000L) {
                Logger.get().warning("WorkSpec", "Backoff delay duration less than minimum value")
                backoffDelay = 10000L
            }
            builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelay, TimeUnit.MILLISECONDS)
            val workRequest = builder.build()
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) {
                Log.d("AnalyticsTracker", "Enqueuing a new batch sender(${workRequest.id})")
            }
            // KEEP leaves any unfinished work with this unique name in place, so two overlapping
            // runs cannot queue two senders.
            scheduler.workManager.enqueueUniqueWork("com.lanletra.telemetry.scheduler.BatchSender", ExistingWorkPolicy.KEEP, Collections.singletonList(workRequest))
        }
        // True when a sender was just enqueued or an untried one was already waiting; false when
        // only a running sender was found.
        callback?.let { it(scheduleNewSender || alreadyScheduledNewSenderInThePast) }
    }
}
