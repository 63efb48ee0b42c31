/*
 * Every member forwards to Logger2: the three fields all hold Logger2.ROOT, the tag functions
 * return Logger2.tag, and the logging functions call the matching method on ROOT.
 */
package logging

/**
 * The second name the app logs under; the same Timber facade as [Logger2].
 */
object Logger {
    @JvmField val DEFAULT = Logger2.ROOT
    @JvmField val instance = Logger2.ROOT
    @JvmField val tree = Logger2.ROOT

    /**
     * tag, withTag and with are interchangeable and add nothing beyond Logger2.tag.
     */
    @JvmStatic fun tag(tag: String): Logger2.Logger3 = Logger2.tag(tag)
    @JvmStatic fun withTag(tag: String): Logger2.Logger3 = Logger2.tag(tag)
    @JvmStatic fun with(tag: String): Logger2.Logger3 = Logger2.tag(tag)

    /**
     * The spread operator passes args through as separate varargs rather than as one array
     * element.
     */
    @JvmStatic fun log(message: String?, vararg args: Any?) = Logger2.ROOT.log(message, *args)
    @JvmStatic fun log(t: Throwable?) = Logger2.ROOT.log(t)
    @JvmStatic fun logMessage(message: String?) = Logger2.ROOT.log(message)
    @JvmStatic fun d(t: Throwable?) = Logger2.ROOT.d(t)
    @JvmStatic fun v(message: String?, vararg args: Any?) = Logger2.ROOT.v(message, *args)
    @JvmStatic fun e(t: Throwable?) = Logger2.ROOT.e(t)
    @JvmStatic fun error(t: Throwable?) = Logger2.ROOT.error(t)
    @JvmStatic fun errorMessage(message: String?) = Logger2.ROOT.error(message)
    @JvmStatic fun logError(t: Throwable?) = Logger2.ROOT.logError(t)
    /**
     * Forwards to the same logError method as logError above.
     */
    @JvmStatic fun logThrowable(t: Throwable?) = Logger2.ROOT.logError(t)
}
