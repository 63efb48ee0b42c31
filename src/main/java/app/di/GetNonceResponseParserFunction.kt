/*
 * Decodes a GetNonce reply through the session decoder, using a NonceResponseParser over the
 * shared instance, and wraps the decoded data in a GetNonceResponse. A null decode result yields
 * null.
 */
package app.di

import app.core.SecureSessionDecoder
import app.core.EncryptedRequest
import app.core.SharedInstanceHolder

class GetNonceResponseParserFunction(private val receiver: SecureSessionDecoder) :
    Function3<Int, ByteArray, EncryptedRequest, GetNonceResponse?> {
    override fun invoke(p1: Int, p2: ByteArray, p3: EncryptedRequest): GetNonceResponse? {
        val result = receiver.decodeSession(
            p2, p1, Command.GetNonce, p3, NonceResponseParser(
                SharedInstanceHolder.instance
            )
        )
        return if (result != null) GetNonceResponse(result.data) else null
    }
}
