package app.prefs

/**
 * Error is Result2<Nothing>, so covariance lets it stand for any Result2<T>.
 */
sealed class Result2<out T> {
    data class Success<out T>(val item: T) : Result2<T>()
    data class Error(val error: Throwable) : Result2<Nothing>()
}
