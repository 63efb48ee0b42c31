/*
 * Returns maxRetries while retryCount is at most config.maxRetries and the error is retryable, and
 * null otherwise. With config.maxRetries 3, a retryCount of 3 passes and 4 does not.
 */
package app.di

import app.core.RetryingSingleFactory
import app.core.isRetryable

class RetryAttemptPredicate(private val config: RetryingSingleFactory) : (Int, Int, Throwable) -> Int? {
    override fun invoke(retryCount: Int, maxRetries: Int, throwable: Throwable): Int? {
        return maxRetries.takeIf {
            retryCount <= config.maxRetries && throwable.isRetryable()
        }
    }
}
