package app.provider

import app.di.ResponseStatus
import app.di.ShortVersion

/** The keypad admin command's failure (FirmwareSession.mapErrorsOrDefault): an unexpected error. */
object KeypadAdminErrorMapper : (Throwable, ShortVersion?) -> ResponseStatus {
    override fun invoke(error: Throwable, version: ShortVersion?): ResponseStatus =
        ResponseStatus(false, ResponseStatus.ResponseErrorType.ERROR_UNEXPECTED, 0)
}
