/*
 * Maps every throwable, whatever its type, to an ERROR_UNEXPECTED ResultBoolean with no value.
 */
package app.di

object ErrorMapper3 : Function1<Throwable, ResultBoolean> {
    override fun invoke(p1: Throwable): ResultBoolean {
        return ResultBoolean(null, ResultBoolean.ResultError.ERROR_UNEXPECTED, 1)
    }
}
