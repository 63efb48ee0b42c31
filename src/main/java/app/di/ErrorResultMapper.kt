package app.di

import app.di.ShortVersion

/**
 * Maps any failure to a SyncTimeResponse with ERROR_UNEXPECTED. It ignores both the error and the
 * version.
 */
object ErrorResultMapper : (Throwable, ShortVersion) -> SyncTimeResponse {
    override fun invoke(throwable: Throwable, context: ShortVersion): SyncTimeResponse
    = SyncTimeResponse(SyncTimeResponse.SyncTimeError.ERROR_UNEXPECTED)
}
