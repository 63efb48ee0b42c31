/*
 * Wraps any throwable as ERROR_UNEXPECTED, whatever its type or message.
 */
package app.di

val UnknownErrorMapper: (Throwable) -> ErrorWrapper = {
    ErrorWrapper(ErrorWrapper.ErrorType.ERROR_UNEXPECTED)
}
