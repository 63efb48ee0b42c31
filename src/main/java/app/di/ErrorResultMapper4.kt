/*
 * Maps any Throwable to an ERROR_UNEXPECTED response, discarding the error itself.
 */
package app.di

object ErrorResultMapper4 : Function1<Throwable, ErrorOnlyResponse3> {
    override fun invoke(p1: Throwable) = ErrorOnlyResponse3(ErrorOnlyResponse3.ErrorOnlyError3.ERROR_UNEXPECTED)
}
