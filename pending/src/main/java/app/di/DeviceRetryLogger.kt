/*
 * Logs a device retry under the DeviceProxy tag with the device address, error message and attempt
 * number, and returns the second argument capped at 10.
 */
package app.di

import logging.Logger

class DeviceRetryLogger(private val retryReceiver: DeviceProxy) : Function3<Any, Any, Any, Any> {
    override fun invoke(retryCount: Any, maxRetries: Any, error: Any): Any {
        val attempt = (retryCount as Number).toInt()
        // Retry delay in seconds, capped at 10.
        val maxAttempts =
            (maxRetries as Number).toInt().coerceAtMost(10)
        val err = error as Throwable
        Logger.tag("DeviceProxy")
            .info("[${retryReceiver.device.address}] ${err.message}. Retry #$attempt in $maxAttempts sec.")
        // For example, 30 returns 10 and 4 returns 4.
        return maxAttempts
    }

}
