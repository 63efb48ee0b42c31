/*
 * Maps any throwable to the same ERROR_UNEXPECTED response, dropping its type and message.
 */
package app.di

object ErrorMapper : (Throwable) -> ErrorOnlyResponse22 {
  override operator fun invoke(it: Throwable): ErrorOnlyResponse22 {
    return ErrorOnlyResponse22(ErrorOnlyResponse22.ErrorOnlyError2.ERROR_UNEXPECTED)
  }
}
