/*
 * Maps any Throwable to an ERROR_UNEXPECTED result with a null payload and the value 1, and
 * ignores the error itself.
 */
package app.di

object ErrorResponseFactory2 : (Throwable) -> FileOperationResult {
    override fun invoke(e: Throwable): FileOperationResult =
        FileOperationResult(null, FileOperationResult.FileOperationError.ERROR_UNEXPECTED, 1)
}
