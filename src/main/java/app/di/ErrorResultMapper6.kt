/*
 * Maps any error to an unexpected-error TransferResult and discards the throwable.
 */
package app.di

object ErrorResultMapper6 : (Throwable) -> TransferResult {
    override fun invoke(error: Throwable) =
        TransferResult(null, TransferResult.TransferErrorType.ERROR_UNEXPECTED, 1)
}
