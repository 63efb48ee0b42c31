package app.prefs

/**
 * The outcome of a suspend API call whose non-2xx statuses do not throw.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val error: Throwable) : ApiResult<Nothing>()
}
