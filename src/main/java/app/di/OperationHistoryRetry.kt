/*
 * Decides retries for operation-history reads: it retries while retryCount is at most 2 and the
 * response carries an error type. Each retry it allows is logged at debug level.
 */
package app.di

import logging.Logger2 as Logger

object OperationHistoryRetry :
    (Int, GetOperationHistoryResponse) -> Boolean {
    override fun invoke(retryCount: Int, resp: GetOperationHistoryResponse): Boolean {
        val shouldRetry = retryCount <= 2 && resp.errorType != null
        if (shouldRetry) Logger.forTag("DeviceProxy").debug(
            "Failed to get operation history: ${resp.errorType}. Retry #${retryCount} now."
        )
        return shouldRetry
    }
}
