/*
 * Maps any Throwable to the same ERROR_UNEXPECTED DfuResult, discarding the error itself.
 */
package app.di

object UnexpectedErrorMapper6 : Function1<Throwable, DfuResult> {
    override fun invoke(e: Throwable): DfuResult {
        return DfuResult(null, DfuResult.DfuErrorType.ERROR_UNEXPECTED, 1)
    }
}
