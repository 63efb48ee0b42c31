/*
 * Maps any failure to an ERROR_UNEXPECTED response with no other details.
 */
package app.di

object UnexpectedErrorMapper : (Throwable) -> ErrorResponse {
    override fun invoke(it: Throwable): ErrorResponse
    = ErrorResponse(null, null, ErrorResponse.ErrorType.ERROR_UNEXPECTED, 3)
}
