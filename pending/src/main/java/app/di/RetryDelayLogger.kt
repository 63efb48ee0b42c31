package app.di

import app.core.CombinedStateController
import logging.Logger

/**
 * In no file: the time sync's retry policy (DispatchFunction 3, rxext.SingleTimeouts): logs the
 * failed attempt on [owner]'s lock and tries again with the same timeout, as RetryLogger does for
 * the proxy; the sync stops only when its caller's switchMap drops it.
 */
class RetryDelayLogger(private val owner: CombinedStateController) : (Int, Int, Throwable) -> Int? {
    override fun invoke(attempt: Int, timeout: Int, error: Throwable): Int? {
        Logger.tag("deviceComms").info("[${owner.store.name}] syncTime: ${error.message}. Retry #$attempt in $timeout sec.")
        return timeout
    }
}
