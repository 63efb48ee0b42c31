/*
 * Marks a one-argument function type returned by ValueFactory.createKeyedLazy.
 */
package concurrency

interface ValueFunction<in P, out R> : (P) -> R
