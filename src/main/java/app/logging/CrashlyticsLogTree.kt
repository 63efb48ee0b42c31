/*
 * A Timber tree that forwards WARN and ERROR messages to the Crashlytics log with a level prefix.
 * Errors also record any attached throwable before logging, and every other priority is dropped.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import timber.log.Timber

class CrashlyticsLogTree : Timber.Tree() {

  private val crashlytics = CrashReporter.getInstance()

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    when (priority) {
      Log.WARN -> {
        crashlytics.log("warning : $message")
      }
      Log.ERROR -> {
        if (t != null) {
          // Records the throwable as a non-fatal on the crash reporter
          crashlytics.recordException(t)
        }
        crashlytics.log("error: $message")
      }
    }
  }
}
