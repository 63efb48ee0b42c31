/*
 * Every start-DFU failure maps to ERROR_UNEXPECTED; the error and version are ignored.
 */
package app.di

import app.di.ShortVersion

val UnexpectedStartDfuError: (Throwable, ShortVersion?) -> StartDfuResponse = { _, _ ->
    StartDfuResponse(StartDfuResponse.StartDfuError.ERROR_UNEXPECTED)
}
