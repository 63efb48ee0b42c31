/*
 * Decodes an encrypted admin response into an AdminQueueResponse through
 * SecureSessionDecoder.decodeEncrypted, with Command.Admin and a DataResponseParserRef over the
 * same receiver.
 */
package app.di

import app.core.EncryptedRequest
import app.core.SecureSessionDecoder

class AdminQueueParser(
    private val receiver: SecureSessionDecoder,
) : (Int, ByteArray, EncryptedRequest.KeyedRequest) -> AdminQueueResponse? {

    override fun invoke(
        commandType: Int,
        encrypted: ByteArray,
        session: EncryptedRequest.KeyedRequest,
    ): AdminQueueResponse? {
        val decrypted = receiver.decodeEncrypted(
            encrypted,
            commandType,
            Command.Admin,
            session,
            DataResponseParserRef(receiver),
        )
        // A failed decode gives null; otherwise the result is wrapped with null and 2.
        return if (decrypted != null) {
            AdminQueueResponse(decrypted, null, 2)
        } else {
            null
        }
    }
}
