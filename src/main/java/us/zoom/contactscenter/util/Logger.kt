/*
 * A process-wide logger whose switches and level live in the companion, so every getInstance()
 * caller shares them. log() sends a message to logFallback unless plain logging is on. When it is
 * on, logWithThrowable formats each line in logMessage and writes it with
 * android.util.Log.println. The init methods build a per-process file path inside a "logs" folder
 * under the log parent path and pass it to the enable methods.
 */
package us.zoom.contactscenter.util

import android.content.Context

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The private constructor and the companion instance make this a singleton.
 */
class Logger private constructor() : ILogger {

    companion object {

        private var enabled = false
        private var plainLogEnabled = false
        /**
         * getLevel() reports 2 until setLevel() is called.
         */
        private var level = 2

        private val instance: Logger = Logger()

        fun getInstance(): Logger = instance
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setPlainLogEnabled(value: Boolean) {
        plainLogEnabled = value
    }

    fun setLevel(value: Int) {
        level = value
    }

    private fun isPlainLogEnabled(): Boolean {
        return plainLogEnabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * True exactly when plain logging is off.
     */
    override fun isErrorEnabled(): Boolean {
        return !isPlainLogEnabled()
    }

    override fun getLevel(): Int {
        return level
    }

    /**
     * With a throwable, this writes msg, then the throwable's message, then one line per stack
     * frame, all at the same priority; causes are not walked.
     */
    private fun logWithThrowable(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        if (throwable == null) {
            logMessage(priority, tag, msg)
            return
        }
        logFallback(priority, tag, msg, throwable)
        logMessage(priority, tag, msg)

        throwable.message?.let {
            logMessage(priority, tag, it)
        }

        for (element in throwable.stackTrace) {
            logMessage(priority, tag, element.toString())
        }
    }

    fun initPlainLog(context: Context?) {
        if (context == null) return
        val logParentPath = AppUtil.getLogParentPath(context)
        if (logParentPath.isNullOrEmpty()) return
        val logDir = File(logParentPath, "logs")
        if (!logDir.exists()) logDir.mkdirs()
        val date = Date()
        // Names the file from the process id and the current time, e.g. pid 1234 gives
        // "cci-sdk-1234-<time>.log", after creating the logs folder if needed.
        val time = SimpleDateFormat("yyyy-MM-ddmmssSSS", Locale.getDefault()).format(date)
        val pid = android.os.Process.myPid()
        val logFile = "cci-sdk-$pid-${time}.log"
        val path = File(logDir, logFile).absolutePath
        enablePlainLogImpl(path)
    }

    fun initCCISDKLog(context: Context?) {
        if (context == null) return
        val logParentPath = AppUtil.getLogParentPath(context)
        if (logParentPath.isNullOrEmpty()) return
        val parent = File(logParentPath)
        val logDir = File(logParentPath, "logs")
        if (!logDir.exists()) logDir.mkdirs()
        val date = Date()
        val time = SimpleDateFormat("yyyy-MM-dd:mm:ss", Locale.getDefault()).format(date)
        val pid = android.os.Process.myPid()
        val logFile = "cci-sdk-$pid-${time}.log"
        val path = File(logDir, logFile).absolutePath
        enableCCISDKLogImpl(path)
    }

    /**
     * An UnsatisfiedLinkError while writing sends the message to logFallback instead of letting
     * the error reach the caller.
     */
    override fun log(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        if (!isPlainLogEnabled()) {
            logFallback(priority, tag, msg, throwable)
            return
        }
        try {

            logWithThrowable(priority, tag, msg, throwable)
        } catch (e: UnsatisfiedLinkError) {
            logFallback(priority, tag, msg, throwable)
        }
    }


    /**
     * Messages that StringUtil.isEmptyString rejects are dropped. Priority 1 maps to INFO, 2 to
     * WARNING, 3 to ERROR, 4 and 5 to FATAL and anything else to DEBUG; e.g. priority 3, tag
     * "Net", msg "down" writes "JAVA:ERROR:Net down".
     */
    private fun logMessage(priority: Int, tag: String, msg: String) {
        if (StringUtil.isEmptyString(msg)) return
        val level = when (priority) {
            1 -> "INFO"
            2 -> "WARNING"
            3 -> "ERROR"
            4, 5 -> "FATAL"
            else -> "DEBUG"
        }
        val formatted = String.format("JAVA:%s:%s %s", level, tag, msg)
        writeLogImpl(priority, tag, formatted)
    }

    private fun logFallback(priority: Int, tag: String, msg: String, throwable: Throwable?) {
    }

    private fun enableCCISDKLogImpl(path: String) {}
    private fun enablePlainLogImpl(path: String) {}
    /**
     * Maps the same priorities onto android.util.Log levels, with 4 and 5 both going to ASSERT and
     * unknown values to DEBUG.
     */
    private fun writeLogImpl(priority: Int, tag: String, msg: String) {
        val androidPriority = when (priority) {
            1 -> android.util.Log.INFO
            2 -> android.util.Log.WARN
            3 -> android.util.Log.ERROR
            4, 5 -> android.util.Log.ASSERT
            else -> android.util.Log.DEBUG
        }
        android.util.Log.println(androidPriority, tag, msg)
    }
}

/**
 * 日志接口
 */
interface ILogger {

    fun getLevel(): Int

    /**
     * 输出日志
     *
     * @param level     输出级别
     * @param module    日志所在的模块
     * @param msg       日志信息
     * @param throwable 异常信息
     */
    fun log(level: Int, module: String, msg: String, throwable: Throwable?)

    fun isEnabled(): Boolean

    fun isErrorEnabled(): Boolean

    /**
     * Levels rise from LEVEL_NONE at 0 to LEVEL_VERBOSE at 5.
     */
    companion object {
        const val LEVEL_NONE = 0
        const val LEVEL_ERROR = 1
        const val LEVEL_WARN = 2
        const val LEVEL_INFO = 3
        const val LEVEL_DEBUG = 4
        const val LEVEL_VERBOSE = 5
    }
}
