package us.zoom.contactscenter.util

import android.util.Log

/** Where the SDK's helpers report an exception they recover from: the log. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.w("ErrorReporter", e)
    }
}
