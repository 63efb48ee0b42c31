/*
 * Predicate for updateResults that keeps devices still within timeoutMillis of their timestamp. It
 * tracks the smallest remaining time and collects the names of expired devices.
 */
package app.di

import app.core.ScannedDeviceInfo
import java.util.Date
import kotlin.jvm.internal.Ref

class StaleDeviceFilter(
    private val timeoutMillis: Long,
    private val now: Date,
    private val minTimeout: Ref.LongRef,
    private val staleNames: MutableSet<String>
) : Function1<ScannedDeviceInfo, Boolean> {
    override fun invoke(device: ScannedDeviceInfo): Boolean {
        // Example: with a 5000 ms timeout, a device seen 3800 ms ago has 1200 ms left, so it is
        // kept and minTimeout drops to at most 1200. One seen 5000 ms ago has 0 ms left and is
        // marked stale.
        val timeRemaining: Long = timeoutMillis - (now.time - device.timestamp.time)
        return if (timeRemaining > 0) {
            minTimeout.element = minTimeout.element.coerceAtMost(timeRemaining)
            true
        } else {
            staleNames.add(device.name)
            false
        }
    }
}
