/*
 * Passes retryLimit through only while attempt is at most outer.retryCount and the error is
 * retryable. With retryCount 3, attempt 4 gives null.
 */
package app.di

import app.core.isRetryable

internal class RetryPredicate2(
    private val outer: AccountRecoveryApi
) : Function3<Int, Int, Throwable, Int?> {

    override fun invoke(attempt: Int, retryLimit: Int, error: Throwable): Int? =
        if (attempt <= outer.retryCount && error.isRetryable()) retryLimit else null
}
