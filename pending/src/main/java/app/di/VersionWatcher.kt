package app.di

import app.di.DeviceProxy as VersionWatcher
import logging.Logger

/**
 * Logs a retry of the given device and returns the retry delay in seconds, capped at 60.
 */
internal class RetryLogger(private val outer: VersionWatcher) : Function3<Int, Int, Throwable, Int> {

    override fun invoke(attempt: Int, retryDelay: Int, error: Throwable): Int {
        // The clamped value is both logged and returned, so the two always agree. Delays of 60 or
        // less pass through unchanged.
        val delay = if (retryDelay > 60) 60 else retryDelay
        Logger.tag("DeviceProxy").info("[${outer.device.address}] ${error.message}. Retry #${attempt} in $delay sec.")
        return delay
    }
}
