/*
 * Returns maxRetries when retryCount does not exceed the RetryingRequest's maxRetries and the
 * throwable is retryable, and null otherwise.
 */
package app.di

import app.core.RetryingRequest
import app.core.isRetryable

class RetryAttemptPredicateWithBle(private val config: RetryingRequest) :
    (Int, Int, Throwable) -> Int? {
    override fun invoke(retryCount: Int, maxRetries: Int, throwable: Throwable): Int? =
        maxRetries.takeIf { retryCount <= config.maxRetries && throwable.isRetryable() }
}
