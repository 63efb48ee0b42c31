package us.zoom.contactscenter.util

/**
 * 日志接口
 */
interface Logger {

    val level: Int

    /**
     * 输出日志
     *
     * @param level     输出级别
     * @param module    日志所在的模块
     * @param msg       日志信息
     * @param throwable 异常信息
     */
    fun log(level: Int, module: String, msg: String, throwable: Throwable?)

    fun isDebugEnabled(): Boolean

    fun isErrorEnabled(): Boolean

    companion object {
        /**
         * Levels grow with verbosity. LEVEL_NONE turns logging off, and LEVEL_VERBOSE is the most
         * detailed.
         */
        const val LEVEL_NONE = 0
        const val LEVEL_ERROR = 1
        const val LEVEL_WARN = 2
        const val LEVEL_INFO = 3
        const val LEVEL_DEBUG = 4
        const val LEVEL_VERBOSE = 5
    }
}
