package app.logging

import android.util.Log
import crash.CrashReporter
import logger.Logger2
import reporting.SchedulerQualifiers
import reporting.SessionPasswordHandler
import reporting.VideoSourceHelperImpl

/**
 * Forwards only WARN and ERROR entries to the crash reporter. Every other priority is dropped
 * without being recorded.
 */
class CrashlyticsLogTree : Logger2.Logger3() {

  private val crashlytics = CrashReporter.getInstance()

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    when (priority) {
      Log.WARN -> {
        crashlytics.log("warning : $message")
      }
      Log.ERROR -> {
        if (t != null) {
          // Records the throwable as a non-fatal on the crash reporter's background worker
          val controller = crashlytics.core.controller
          // Thread and time are read here on the calling thread, so the non-fatal describes where
          // and when it was logged, not where the worker runs it.
          val thread = Thread.currentThread()
          val timestamp = System.currentTimeMillis()
          val worker: SchedulerQualifiers = controller.e
          worker.submit(SessionPasswordHandler(worker, VideoSourceHelperImpl(controller, timestamp, t, thread)))
        }
        // This runs with or without a throwable, so every error leaves a line in the log trail.
        crashlytics.log("error: $message")
      }
    }
  }
}
