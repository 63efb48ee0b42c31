package app.di

/**
 * The keypad firmware report's fallback (KeypadDfuDownloadStep 1, updateKeypadFirmwareVersion):
 * every throwable maps to the same error, and its type and message are dropped, as its numbered
 * siblings do for their responses.
 */
object UnexpectedErrorMapper3 : Function1<Throwable, ErrorOnlyResponse4> {
    override fun invoke(p1: Throwable): ErrorOnlyResponse4 {
        return ErrorOnlyResponse4(
            ErrorOnlyResponse4.ErrorOnlyError4.ERROR_UNEXPECTED
        )
    }
}
