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
}
