package app.di

import app.core.Session
import app.core.SecureSessionDecoder

class AdminQueueParser(
    private val receiver: SecureSessionDecoder,
) : (Int, ByteArray, Session.Secure) -> AdminQueueResponse? {

    /**
     * Decodes a reply in the Admin command group with the given secure session.
     */
    override fun invoke(
        commandType: Int,
        encrypted: ByteArray,
        session: Session.Secure,
    ): AdminQueueResponse? {
        val decrypted = receiver.decodeEncrypted(
            bytes = encrypted,
            cmdType = commandType,
            cmdGroup = Command.Admin,
            session = session,
            parser = DataResponseParserRef(receiver),
        )
        // A null decode result passes through as null. Any other result is wrapped.
        return if (decrypted != null) {
            AdminQueueResponse(decrypted)
        } else {
            null
        }
    }
}
