/*
 * Maps every throwable to a DfuStatus carrying ERROR_UNEXPECTED; the throwable itself is not kept.
 */
package app.di

object UnexpectedErrorMapper5 : Function1<Throwable, DfuStatus> {
    override fun invoke(p1: Throwable): DfuStatus {
        return DfuStatus(
            DfuStatus.DfuStatusError.ERROR_UNEXPECTED
        )
    }
}
