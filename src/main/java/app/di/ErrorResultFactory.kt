package app.di

import kotlinx.serialization.SerializationException

/**
 * Maps a failure to an [AccountOutcome]; parse failures count as serialization errors.
 */
internal object ErrorResultFactory : (Throwable) -> AccountOutcome {
    override fun invoke(p1: Throwable): AccountOutcome =
        AccountOutcome(
            null,
                when {
                    // Number parse failures count as serialization errors. Every other failure,
                    // subclasses included, maps by type as shown.
                    p1 is NumberFormatException ||
                        p1 is SerializationException -> AccountOutcome.AccountOutcomeErrorType.ERROR_SERIALIZATION
                    else -> AccountOutcome.AccountOutcomeErrorType.ERROR_UNEXPECTED
                },
            1,
        )
}
