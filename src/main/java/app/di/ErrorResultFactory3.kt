/*
 * Turns any Throwable into one fixed ERROR_UNEXPECTED ErrorDetails, whatever its type or message.
 */
package app.di

object ErrorResultFactory3 : Function1<Throwable, ErrorDetails> {
    override operator fun invoke(problem: Throwable): ErrorDetails = ErrorDetails(
        null, ErrorDetails.ErrorDetailsType.ERROR_UNEXPECTED, 1
    )
}
