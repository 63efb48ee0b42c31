/*
 * Decodes the incoming bytes as a CalendarSyncTime response. A non-null decode yields an empty
 * SyncTimeResponse and a null decode yields null, so the caller learns only whether decoding
 * succeeded.
 */
package app.di

import app.core.EncryptedRequest
import app.core.SecureSessionDecoder

class SyncTimeParser(
    private val receiver: SecureSessionDecoder
) : (Int, ByteArray, EncryptedRequest.KeyedRequest?) -> SyncTimeResponse? {
    override fun invoke(
        version: Int,
        incoming: ByteArray,
        relay: EncryptedRequest.KeyedRequest?
    ): SyncTimeResponse? =
        receiver.decodeSession(
            incoming, version, Command.CalendarSyncTime, relay, EmptyResponseHandler(receiver)
        )?.let { SyncTimeResponse() }
}
