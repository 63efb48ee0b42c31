package app.core

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The retry step of retryWhen that the merged steps hand a delay policy to: attempt n (from 1) of
 * an error asks the policy (n, delay, error) for the delay before the next try, in unit; a null
 * answer ends the stream with that error. DeviceStreams.awaitConnectionCycle runs the same step
 * with BleRetryPolicy.
 */
object RetryDelays {
    @JvmStatic
    fun retryWithDelay(
        errors: Flowable<Throwable>,
        delay: Int,
        unit: TimeUnit,
        scheduler: Scheduler,
        policy: (Int, Int, Throwable) -> Int?,
    ): Flowable<Long> = errors.zipWith(Flowable.range(1, Int.MAX_VALUE)) { error, attempt ->
        policy(attempt, delay, error)?.let { Flowable.timer(it.toLong(), unit, scheduler) } ?: Flowable.error(error)
    }.flatMap { it }
}
