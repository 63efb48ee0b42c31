/*
 * Maps any error, with or without a ShortVersion, to an ERROR_UNEXPECTED response with a null
 * payload and the value 1.
 */
package app.di

object ShortVersionErrorMapper2 : Function2<Throwable, ShortVersion?, ProtocolResponse> {
    override operator fun invoke(error: Throwable, deviceInfo: ShortVersion?): ProtocolResponse =
        ProtocolResponse(null, ProtocolResponse.ErrorType.ERROR_UNEXPECTED, 1)
}
