/*
 * Returns maxRetries when retryCount is at most config.retryCount and the throwable is retryable,
 * and null otherwise.
 */
package app.di

import app.core.isRetryable

class RetryPredicate(private val config: AccountRecoveryApi) : (Int, Int, Throwable) -> Int? {
    override fun invoke(retryCount: Int, maxRetries: Int, throwable: Throwable): Int? {
        return maxRetries.takeIf {
            retryCount <= config.retryCount && throwable.isRetryable()
        }
    }
}
