/*
 * Implements one RxJava Function that serves as two different mappers, chosen by the private kind
 * field. The public constructors fix the kind and place their arguments into generic slots, and
 * apply reads those slots back with unchecked casts.
 */
package app.core

import com.miroro.inhomekit.ConnectionState
import com.miroro.inhomekit.Sparrow
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

// Kind 0: counts attempts and emits a delayed error while the predicate asks for a retry,
// otherwise passes the value on. Kind 1: forwards a connection state to Sparrow.
@Suppress("UNCHECKED_CAST")
class DelayedRetryFunction private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val number: Int,
    val third: Any?,
    val fourth: Any?
) : Function<Any, Any> {

  /**
   * Builds kind 0. The IntRef is shared with the caller and keeps counting across every apply call
   * made through this instance.
   */
  constructor(
      shouldRetry: (Int, Throwable) -> Boolean,
      i: Ref.IntRef,
      delay: Int,
      unit: TimeUnit,
      scheduler: Scheduler
  ) : this(0, shouldRetry, i, delay, unit, scheduler)

  constructor(
      sparrow: Sparrow,
      firstText: String,
      secondText: String,
      number: Int,
      thirdText: String
  ) : this(1, sparrow, firstText, number, secondText, thirdText)

  override fun apply(input: Any): Any {
    return when (kind) {
      0 -> {
        val shouldRetry = first as (Int, Any) -> Boolean
        val i = second as Ref.IntRef
        // The count is incremented before the predicate sees it, so the first call passes 1. A
        // true answer gives a Single that fails with Error after the delay on the given scheduler.
        if (shouldRetry(++i.element, input))
            Single.error<Any>(Error())
                .delaySubscription(number.toLong(), third as TimeUnit, fourth as Scheduler)
        else Single.just(input)
      }
      else ->
          Sparrow.handleConnectionState(
              first as Sparrow,
              second as String,
              third as String,
              number,
              fourth as String,
              input as ConnectionState
          )
    }
  }
}
