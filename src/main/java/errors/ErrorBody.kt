package errors

import retrofit2.HttpException

/**
 * The body the server sent with an HTTP error, or null for any other throwable and for an HTTP
 * error without a body. Reading consumes the response body.
 */
val Throwable.errorBody: String?
    get() = (this as? HttpException)?.response()?.errorBody()?.string()
