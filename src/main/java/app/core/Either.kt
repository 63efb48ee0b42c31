/*
 * Holds exactly one of two values, as First or Second.
 */
package app.core

sealed class Either<T1, T2>() {
    data class First<T1>(val value: T1) : Either<T1, Any?>()
    data class Second<T2>(val value: T2) : Either<Any?, T2>()
}
