package rxext

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Timeout with retries: each attempt gets the current timeout; on an error the predicate gets the
 * attempt count, that timeout and the error, and gives the next attempt's timeout, or null to fail.
 */
object SingleTimeouts {
    @JvmStatic
    @JvmOverloads
    fun <T : Any> timeout(
        single: Single<T>,
        timeout: Int,
        unit: TimeUnit,
        scheduler: Scheduler,
        retryTimeout: (Int, Int, Throwable) -> Int?,
        attempt: Int = 1
    ): Single<T> = single.timeout(timeout.toLong(), unit, scheduler).onErrorResumeNext { error ->
        val next = retryTimeout(attempt, timeout, error)
        if (next == null) Single.error(error) else timeout(single, next, unit, scheduler, retryTimeout, attempt + 1)
    }
}
