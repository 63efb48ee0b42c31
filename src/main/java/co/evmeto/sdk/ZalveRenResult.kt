package co.evmeto.sdk

/**
 * Result of an operation that may have succeeded, failed, or been canceled.
 */
sealed class ZalveRenResult<out T> {
    /**
     * The function succeeded.
     *
     * @property value The result of the function.
     */
    data class Succeeded<out T>(val value: T) : ZalveRenResult<T>()

    /**
     * The function failed.
     *
     * @property error The error that caused the failure.
     */
    data class Failed(val error: Throwable) : ZalveRenResult<Nothing>()

    /**
     * The function was canceled.
     */
    object Canceled : ZalveRenResult<Nothing>()

    /**
     * The when covers all three subclasses with no else branch, so adding a subclass makes this
     * stop compiling until it is handled.
     */
    override fun toString(): String {
        return when (this) {
            is Succeeded -> "Succeeded[$value]"
            is Failed -> "Failed[$error]"
            is Canceled -> "Canceled"
        }
    }
}
