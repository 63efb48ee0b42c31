/*
 * Turns a failure into an AccountResult with no value. Number-format and serialization errors
 * become ERROR_SERIALIZATION, and anything else becomes ERROR_UNEXPECTED.
 */
package app.di

import kotlinx.serialization.SerializationException

object ErrorResultMapper5 : Function1<Throwable, AccountResult> {
    override fun invoke(p1: Throwable): AccountResult {
        val error =
            if (p1 is NumberFormatException || p1 is SerializationException) AccountResult.AccountError.ERROR_SERIALIZATION else AccountResult.AccountError.ERROR_UNEXPECTED
        return AccountResult(null, error, 1)
    }
}
