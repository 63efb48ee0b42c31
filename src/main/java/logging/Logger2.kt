/*
 * Every call ends on Timber, so nothing is written until a tree is planted, through plant here or
 * elsewhere. The static shortcuts forward to one shared untagged handle. Each tag request
 * allocates a new handle, and none is cached.
 */
package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber. The untagged calls log on Timber's forest; tag(...) and
 * its other names give a handle whose calls log once under that tag.
 */
object Logger2 {
    /** A tagged (or untagged) handle on Timber, under the call names the app uses. */
    open class Logger(private val tag: String? = null) {
        /**
         * Called anew for each log call because Timber's tag applies only to the next log made on
         * that thread; a tag set once and reused would be lost after the first message.
         */
        private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber

        /**
         * log, logFormat, d and debug all log at debug level, and logFormat behaves exactly like
         * log. The Throwable overloads of log, d and debug also log at debug.
         */
        fun log(message: String?, vararg args: Any?) = tree().d(message, *args)
        fun log(t: Throwable?) = tree().d(t)
        fun logFormat(message: String?, vararg args: Any?) = tree().d(message, *args)
        fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
        fun d(t: Throwable?) = tree().d(t)
        fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)
        fun debug(t: Throwable?) = tree().d(t)
        fun v(message: String?, vararg args: Any?) = tree().v(message, *args)
        fun verbose(message: String?, vararg args: Any?) = tree().v(message, *args)
        fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
        fun info(message: String?, vararg args: Any?) = tree().i(message, *args)
        fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
        fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)
        /**
         * The error-level names e, error, logError and report all go to Timber's e, so report
         * writes only a log entry here.
         */
        fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
        fun e(t: Throwable?) = tree().e(t)
        fun error(message: String?, vararg args: Any?) = tree().e(message, *args)
        fun error(t: Throwable?) = tree().e(t)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
        fun logError(t: Throwable?) = tree().e(t)
        fun report(t: Throwable?) = tree().e(t)
    }

    /** The handle type the Java callers name. */
    class Logger3(tag: String? = null) : Logger(tag)

    /**
     * All eight fields name the same untagged instance, so logging through any of them is
     * identical.
     */
    @JvmField val ROOT = Logger3()
    @JvmField val root = ROOT
    @JvmField val tree = ROOT
    @JvmField val instance = ROOT
    @JvmField val shared = ROOT
    @JvmField val logger = ROOT
    @JvmField val Companion = ROOT
    @JvmField val Logger2 = ROOT

    @JvmStatic fun tag(tag: String): Logger3 = Logger3(tag)
    @JvmStatic fun withTag(tag: String): Logger3 = Logger3(tag)
    @JvmStatic fun forTag(tag: String): Logger3 = Logger3(tag)
    @JvmStatic fun getLogger(tag: String): Logger3 = Logger3(tag)

    @JvmStatic fun plant(tree: Timber.Tree) = Timber.plant(tree)
    /**
     * Static log(Throwable) logs at debug, not error, while logFailure, logError, e and
     * error(Throwable) log at error.
     */
    @JvmStatic fun log(t: Throwable?) = ROOT.log(t)
    @JvmStatic fun d(message: String?, vararg args: Any?) = ROOT.d(message, *args)
    @JvmStatic fun d(t: Throwable?) = ROOT.d(t)
    @JvmStatic fun i(message: String?, vararg args: Any?) = ROOT.i(message, *args)
    @JvmStatic fun info(message: String?, vararg args: Any?) = ROOT.info(message, *args)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = ROOT.warn(message, *args)
    @JvmStatic fun e(t: Throwable?) = ROOT.e(t)
    @JvmStatic fun error(t: Throwable?) = ROOT.error(t)
    @JvmStatic fun logError(t: Throwable?) = ROOT.logError(t)
    @JvmStatic fun logFailure(t: Throwable?) = ROOT.logError(t)
}
