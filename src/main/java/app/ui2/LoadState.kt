/*
 * Load status: idle, loading, or failed with an error and a retryable flag that defaults to false.
 */
package app.ui2

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    class Failure(val error: Throwable, val retryable: Boolean = false): LoadState()
}
