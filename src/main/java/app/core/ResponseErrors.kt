package app.core

import retrofit2.Response

/** A short description of a failed response, for the log: its status and message. */
fun errorMessage(response: Response<*>): String = "HTTP ${response.code()} ${response.message()}"

/** What a failed response says about itself: its error body, else its status. */
fun errorDetail(response: Response<*>): String =
    response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: errorMessage(response)
