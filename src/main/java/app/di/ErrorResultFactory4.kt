/*
 * Maps a throwable to an AccountData error: NumberFormatException or SerializationException give
 * ERROR_SERIALIZATION, anything else ERROR_UNEXPECTED.
 */
package app.di

import kotlinx.serialization.SerializationException

val ErrorResultFactory4: (Throwable) -> AccountData = {
    AccountData(
        null,
        null,
        if (it is NumberFormatException || it is SerializationException) {
            AccountData.AccountErrorType.ERROR_SERIALIZATION
        } else {
            AccountData.AccountErrorType.ERROR_UNEXPECTED
        },
        3,
    )
}
