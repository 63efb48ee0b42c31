/*
 * Maps any Throwable to an ERROR_UNEXPECTED InviteResult, discarding the error itself.
 */
package app.di

object UnexpectedErrorMapper2 : (Throwable) -> InviteResult {

  override fun invoke(ignored: Throwable): InviteResult {
    return InviteResult(null, InviteResult.ErrorType.ERROR_UNEXPECTED, 1)
  }
}
