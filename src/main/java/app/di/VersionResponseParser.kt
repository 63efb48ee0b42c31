/*
 * Decodes a GetVersionInfo payload with the keyed request and KeypadVersionParser, then wraps the
 * decoded service in a GetVersionInfoResponse. A null decode gives null.
 */
package app.di

import app.core.SharedInstanceHolder as EmptyHolder
import app.core.EncryptedRequest
import app.core.SecureSessionDecoder

internal class VersionResponseParser(
    private val outer: SecureSessionDecoder
) : Function3<Int, ByteArray, EncryptedRequest.KeyedRequest, GetVersionInfoResponse?> {

    override fun invoke(keysVersion: Int, payload: ByteArray, request: EncryptedRequest.KeyedRequest): GetVersionInfoResponse? {
        val response = outer.decodeEncrypted(payload, keysVersion, Command.GetVersionInfo, request, KeypadVersionParser(EmptyHolder.instance))
        return response?.let { GetVersionInfoResponse(it.service, null, null, 6) }
    }
}
