/*
 * Closed set of four stateless states: empty, loading, success and failure.
 */
package app.result

sealed class Variant {
    object Empty : Variant()
    object Loading : Variant()
    object Success : Variant()
    object Failure : Variant()
}
