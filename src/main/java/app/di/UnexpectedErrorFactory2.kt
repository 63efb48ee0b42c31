/*
 * Maps any Throwable to a new ErrorOnlyResponse2 carrying ERROR_UNEXPECTED, without keeping the
 * Throwable.
 */
package app.di

private val buildUnexpectedErrorResponse = {
  ErrorOnlyResponse2(ErrorOnlyResponse2.ErrorOnlyError.ERROR_UNEXPECTED)
}

object UnexpectedErrorFactory2 : (Throwable) -> ErrorOnlyResponse2 {
  override fun invoke(p1: Throwable) = buildUnexpectedErrorResponse()
}
