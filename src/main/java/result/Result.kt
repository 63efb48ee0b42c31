package result

/**
 * The outcome of a call that either gives an item or fails with an error.
 */
sealed class Result<out T> {
    data class Success<T>(val item: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
}
