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
            encryptedResponse = incoming,
            expectedByteCount = version,
            command = Command.CalendarSyncTime,
            relay = relay,
            responseHandler = EmptyResponseHandler(receiver)
        )?.let { SyncTimeResponse(success = null) }
}
