/*
 * Returns the counter's value, then increments it atomically, so a fresh counter gives 0, 1, 2.
 */
package app.di

import java.util.concurrent.atomic.AtomicInteger

class RequestIdIncrementer(
    private val counter: AtomicInteger
) : () -> Int {
    override fun invoke(): Int {
        return counter.getAndIncrement()
    }
}
