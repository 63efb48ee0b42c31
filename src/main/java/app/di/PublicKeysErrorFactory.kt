/*
 * Maps any error to a public-keys response with no data and ERROR_UNEXPECTED, ignoring the
 * throwable itself.
 */
package app.di

import co.evmeto.network.server.data.GetPublicKeysResponse

object PublicKeysErrorFactory : (Throwable) -> GetPublicKeysResponse {
    override fun invoke(p1: Throwable): GetPublicKeysResponse {
        return GetPublicKeysResponse(
            null,
            GetPublicKeysResponse.ErrorType.ERROR_UNEXPECTED
        )
    }
}
