package extensions

import retrofit2.Response

/**
 * The text logged for a failed call: its HTTP code and message.
 */
fun Response<*>.errorMessage(): String = "HTTP ${code()} ${message()}"

/**
 * The text handed to callers for a failed call: the error body the server sent, or the message
 * when it sent none.
 */
fun Response<*>.errorDetail(): String = errorBody()?.string()?.takeIf { it.isNotBlank() } ?: errorMessage()
