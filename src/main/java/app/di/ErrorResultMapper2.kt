package app.di

/**
 * The getTelemetry request's error mapper (SelectorMapper 14): any failure, whatever the version,
 * reads as an unexpected error.
 */
object ErrorResultMapper2 : (Throwable, ShortVersion?) -> GetTelemetryResponse {
    override fun invoke(error: Throwable, version: ShortVersion?) =
        GetTelemetryResponse(GetTelemetryResponse.GetTelemetryError.ERROR_UNEXPECTED, null, 2)
}
