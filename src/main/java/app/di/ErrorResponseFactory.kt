/*
 * Ignores the error and version and always yields an unsuccessful ERROR_UNEXPECTED status.
 */
package app.di

object ErrorResponseFactory : (Throwable, ShortVersion) -> ResponseStatus {
    override fun invoke(p1: Throwable, p2: ShortVersion): ResponseStatus {
        return ResponseStatus(false, ResponseStatus.ResponseErrorType.ERROR_UNEXPECTED, 0)
    }
}
