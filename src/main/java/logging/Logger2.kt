package logging

import timber.log.Timber

/**
 * The tagged logging facade over Timber that the code calls as Logger2.tag(name).log(...).
 */
object Logger2 {
    class Tagged(private val name: String) {
        fun d(message: String) = Timber.tag(name).d(message)
        fun debug(message: String) = Timber.tag(name).d(message)
        fun log(message: String) = Timber.tag(name).d(message)
        fun i(message: String) = Timber.tag(name).i(message)
        fun info(message: String) = Timber.tag(name).i(message)
        fun warn(message: String) = Timber.tag(name).w(message)
        fun e(message: String) = Timber.tag(name).e(message)
        fun error(message: String) = Timber.tag(name).e(message)
        fun error(throwable: Throwable) = Timber.tag(name).e(throwable)
        fun logError(throwable: Throwable) = Timber.tag(name).e(throwable)
    }

    fun tag(name: String): Tagged = Tagged(name)
}
