/*
 * Turns a failure either into a delayed Unit signal or into the same error re-emitted. The attempt
 * count is read from a shared Ref.IntRef that this code never changes, so the caller must advance
 * it. The shouldRetry callback receives the attempt, the computed elapsed time and the error, and
 * returns a delay or null.
 */
package app.core

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class RetryDelayFunction(
    private val attemptCounter: Ref.IntRef,
    private val maxRetries: Int,
    private val baseDelay: Int,
    private val shouldRetry: (Int, Int, Throwable) -> Int?,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler,
) : Function<Throwable, Any> {

    override fun apply(throwable: Throwable): Any {
        val nextAttempt = attemptCounter.element
        // Elapsed time equals baseDelay times (2^attempt − 1). Example: base 100 at attempt 3
        // gives 800 − 100 = 700. Once attempt reaches maxRetries it is Int.MAX_VALUE.
        val elapsedTime = if (nextAttempt < maxRetries) {
            (baseDelay shl nextAttempt) - baseDelay
        } else {
            Int.MAX_VALUE
        }
        val retryDelay = shouldRetry(nextAttempt, elapsedTime, throwable)
        val result = retryDelay?.let {
            // The wait is never shorter than baseDelay: a delay of 50 with base 100 waits 100. A
            // null delay re-emits the original error.
            Single.timer(
                maxOf(baseDelay, it.toInt()).toLong(),
                timeUnit,
                scheduler,
            ).map(ValueMapper.RETURN_UNIT)
        }
        val fallback = result ?: Single.error(throwable)
        return fallback
    }
}
