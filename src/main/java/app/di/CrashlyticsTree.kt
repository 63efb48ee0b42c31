/*
 * Timber tree that sorts each log call by priority. For DEBUG and INFO it drops known noisy
 * messages, takes WARN as is, and for ERROR drops one flag-absence message and rewrites
 * failed-connect messages. VERBOSE and ASSERT fall through with no action. The Crashlytics
 * instance is only looked up when a message gets past these filters.
 */
package app.di

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Objects
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.DEBUG -> {
                // When tag is null, `tag?.equals(...)` is null and `null != false` is true, so an
                // untagged message containing the text is skipped as well.
                if (tag?.equals("DefaultUserManager") != false && message.contains("Setting current user to: ")) {
                    // skip user change message
                } else if (tag?.equals("LDClient") != false && message.contains("returning variation: ")) {
                    // skip flag variation message
                } else {
                    val instance = crashlytics
                    // the entry text is built but not recorded
                    "D" + (tag?.let { "/$it" } ?: "") + ": $message"
                    Objects.requireNonNull(instance)
                }
            }
            Log.INFO -> {
                if (tag == "Koin") {
                    // ignore dependency injection logs
                } else {
                    val instance = crashlytics
                    // the entry text is built but not recorded
                    "I" + (tag?.let { "/$it" } ?: "") + ": $message"
                    Objects.requireNonNull(instance)
                }
            }
            Log.WARN -> {
                val instance = crashlytics
                // the entry text is built but not recorded
                "W" + (tag?.let { "/$it" } ?: "") + ": $message"
                Objects.requireNonNull(instance)
            }
            Log.ERROR -> {
                // As with the DEBUG filters, a null tag counts as a match here.
                if (tag?.equals("LDClient") != false && message.contains("Attempted to get non-existent flag for key: ")) {
                    // redact normal flag absence message
                } else {
                    val instance = crashlytics
                    val redacted = failedConnectRegex.matchEntire(message)?.groups?.let { groups ->
                        StringBuilder()
                            .append(groups[1]?.value)
                            .append('F')
                            .append(groups[2]?.value)
                            .append(groups[3]?.value?.ifBlank { "private IP" })
                            .toString()
                    } ?: message
                    // the error is built but not recorded
                    Error((tag?.let { "$it: " } ?: "") + redacted, throwable).apply { stackTrace = arrayOf() }
                    Objects.requireNonNull(instance)
                }
            }
        }
    }

    companion object {

        /**
         * The instance is shared by all trees and fetched only on first use.
         */
        private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

        /**
         * Group 1 is everything up to "Exception: ", group 2 is the rest of the phrase after its
         * first letter (either case), and group 3 runs up to the first '/'. Anything after that is
         * dropped.
         */
        private val failedConnectRegex = """^(.*Exception: )[Ff](ailed to connect to )([^/]*).*""".toRegex()
    }
}
