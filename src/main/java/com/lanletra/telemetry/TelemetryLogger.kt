/*
 * Global log threshold, checked before each log call.
 */
package com.lanletra.telemetry

object TelemetryLogger {
    /**
     * The default NONE ranks lowest, so all gated logging stays silent.
     */
    var level: LogLevel = LogLevel.NONE

    enum class LogLevel{
        NONE,
        ERROR,
        WARN,
        INFO,
        DEBUG,
        VERBOSE
    }

}
