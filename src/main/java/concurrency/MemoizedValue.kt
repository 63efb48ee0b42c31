/*
 * Marks a no-argument function type returned by ValueFactory.lazyValue.
 */
package concurrency

interface MemoizedValue<out T> : () -> T
