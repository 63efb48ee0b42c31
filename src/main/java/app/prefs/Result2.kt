package app.prefs

/**
 * Error is Result2<Nothing>, so covariance lets it stand for any Result2<T>. Success and Success2
 * are one result under the two names the callers use: Success(item) makes a Success2, and both
 * `is` checks match it.
 */
sealed class Result2<out T> {
    sealed class Success<out T> : Result2<T>() {
        abstract val item: T

        companion object {
            operator fun <T> invoke(item: T): Success<T> = Success2(item)
        }
    }

    data class Success2<out T>(override val item: T) : Success<T>()
    data class Error(val error: Throwable) : Result2<Nothing>()
}
