package us.zoom.contactscenter.util

import android.util.Log

/** Where the SDK's helpers report what went wrong and was recovered from: the log. */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun reportException(e: Throwable) {
        Log.w(TAG, e)
    }

    @JvmStatic
    fun reportMessage(message: String) {
        Log.w(TAG, message)
    }
}
