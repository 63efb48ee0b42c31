/*
 * Holds the telemetry coroutine scope and the lazily opened event store, and keeps batch upload
 * scheduling going. On construction it registers session lifecycle callbacks on the Application
 * and uses the injected batch scheduler or builds one from the endpoint base URL and flush config.
 * scheduleBatchSender looks up work tagged with BatchSender's class name and hands the result to
 * BatchSchedulerTask. That task's callback either cancels a pending retry or launches one retry on
 * the scope after 5 seconds.
 */
package com.lanletra.telemetry

import android.app.Application
import android.util.Log
import com.lanletra.telemetry.db.AnalyticsDB
import com.lanletra.telemetry.scheduler.BatchParams
import com.lanletra.telemetry.scheduler.BatchSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scheduler.BatchScheduler
import scheduler.BatchSchedulerTask
import session.SessionLifecycleCallbacks
import app.telemetry2.EventStore
import app.telemetry.TelemetryConfig
import java.util.concurrent.Executors

internal class AnalyticsTracker(
    val config: TelemetryConfig,
    batchScheduler: BatchScheduler? = null,
    builtInEventsLevel: BuiltInEventsLevel = BuiltInEventsLevel.BASIC
) {
    /**
     * Every coroutine launched on this scope runs on one dedicated thread.
     */
    val scope = CoroutineScope(Job() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * The database is opened on first access, not when the tracker is constructed.
     */
    val eventDao: EventStore by lazy { AnalyticsDB.getInstance(config.context).analyticsDao() }

    /**
     * Holds the pending delayed retry, so that only one is waiting at a time.
     */
    private var scheduledJob: Job? = null
    private val listenerExecutor = Executors.newSingleThreadExecutor()
    private val batchScheduler: BatchScheduler

    init {
        // The cast throws ClassCastException if config.context is not an Application instance.
        val appContext = config.context as Application
        appContext.registerActivityLifecycleCallbacks(
            SessionLifecycleCallbacks(config.sessionManager)
        )
        this.batchScheduler = batchScheduler
            ?: BatchScheduler(BatchParams(config.endpoint.baseUrl, config.flushConfig), appContext)
    }

    fun scheduleBatchSender() {
        val scheduledCallback: (Boolean) -> Unit = { isDone ->
            if (isDone) {
                // When scheduling succeeded, any retry still waiting in its delay is dropped.
                scheduledJob?.cancel()
            } else {
                // Try scheduling again after a delay
                if (scheduledJob?.isActive != true) {
                    scheduledJob = scope.launch {
                        delay(5000L)
                        // The retry starts a fresh work lookup, so a new callback decides again.
                        scheduleBatchSender()
                    }
                    // Levels compare by declaration order, so this logs only at INFO, DEBUG or
                    // VERBOSE.
                    if (TelemetryLogger.level >= TelemetryLogger.LogLevel.INFO)
                        Log.i(
                            "AnalyticsTracker",
                            "Scheduling failed, another scheduling will be attempted again in 5000 milli seconds"
                        )
                }
            }
        }

        // The tag is the fully qualified name of BatchSender, matching workerClass below.
        val workInfos =
            batchScheduler.workManager.getWorkInfosByTag("com.lanletra.telemetry.scheduler.BatchSender")
        // The listener runs once the WorkInfos lookup completes, on a single-thread executor
        // shared by all calls.
        workInfos.addListener(
            BatchSchedulerTask(
                scheduler = batchScheduler,
                workInfoSupplier = workInfos,
                workerClass = BatchSender::class.java,
                callback = scheduledCallback
            ),
            listenerExecutor
        )

        if (TelemetryLogger.level >= TelemetryLogger.LogLevel.VERBOSE)
            Log.v("BatchScheduler", "Scheduler triggered")
    }
}
