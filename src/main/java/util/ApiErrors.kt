package util

import shared.toApiError

/**
 * The message a screen shows for a failure: the API's first error message, else the error's own.
 */
object ApiErrors {
    @JvmStatic
    fun errorMessage(error: Throwable): String =
        error.toApiError()?.errors?.firstOrNull()?.message
            ?: error.message
            ?: "Something went wrong. Please try again later."

    /** The message for a failed response: its error body's first message, else its status. */
    @JvmStatic
    fun errorMessage(response: retrofit2.Response<*>): String =
        errorMessage(retrofit2.HttpException(response))

    /** The failed response as a log line: its status and message (the error body is left for errorMessage). */
    @JvmStatic
    fun logMessage(response: retrofit2.Response<*>): String =
        "${response.code()} ${response.message()}"
}
