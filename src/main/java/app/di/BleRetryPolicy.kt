/*
 * Decides whether a failed BLE request is retried, returning the given delay to retry or null to
 * stop.
 */
package app.di

import co.evmeto.bluetooth.BluetoothRequestException
import java.util.concurrent.TimeoutException
import timber.log.Timber

class BleRetryPolicy(val proxy: BleDeviceProxy) : (Int, Int, Throwable) -> Int? {
    override fun invoke(attempt: Int, delayMillis: Int, error: Throwable): Int? {
        // Attempts 1 to 3 may retry, attempt 4 never does. A timeout always qualifies; otherwise
        // the BluetoothRequestException reason must be in retryableErrors.
        val retry = attempt <= 3 && (error is TimeoutException ||
            BleDeviceProxy.retryableErrors.contains((error as? BluetoothRequestException)?.reason))
        if (retry) {
            Timber.tag("BTDeviceProxy")
                .w("[${proxy.deviceName}] ${error.message}. Retry #$attempt in $delayMillis msec.")
        }
        return if (retry) delayMillis else null
    }
}
