/*
 * Closed set of load outcomes: failure with a code, empty, or loading.
 */
package inhome.delivery

sealed class LoadState {
    class Failed(val code: Int) : LoadState()

    object Empty : LoadState()

    object Loading : LoadState()
}
