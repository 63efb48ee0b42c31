/*
 * Marks a one-argument function type that maps a key to a result.
 */
package concurrency

interface KeyFunction<in P, out R> : (P) -> R
