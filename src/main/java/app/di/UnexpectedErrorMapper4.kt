/*
 * Maps any throwable, whatever its details, to an ERROR_UNEXPECTED ErrorInfo.
 */
package app.di

object UnexpectedErrorMapper4 : (Throwable) -> ErrorInfo {
  override fun invoke(throwable: Throwable): ErrorInfo {
    return ErrorInfo(
      ErrorInfo.ErrorInfoType.ERROR_UNEXPECTED
    )
  }
}
