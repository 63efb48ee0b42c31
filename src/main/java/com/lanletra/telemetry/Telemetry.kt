/*
 * Process-wide holder for the telemetry config, init flag, tracker and client. analyticsApi reads
 * from the client and throws TelemetryNotInitializedException while the client is null.
 */
package com.lanletra.telemetry

import telemetry.EventListener
import app.telemetry.TelemetryConfig

object Telemetry {
    internal var config: TelemetryConfig? = null
    internal var initialized: Boolean = false
    internal var tracker: EventListener? = null
    internal var client: TelemetryClient? = null
    /**
     * Gives outside callers read-only access to the internal flag.
     */
    val isInitialized: Boolean
        get() = initialized
    val analyticsApi: EventListener
        get() = client?.analyticsApi ?: throw TelemetryNotInitializedException()
    internal class TelemetryNotInitializedException :
        Exception("Telemetry not initialized, make sure to call init(telemetryConfig) before accessing telemetry features")
}
