package app.di

import app.core.Session
import app.core.SecureSessionDecoder
import logging.Logger2

class KeypadAdminParser(
    private val receiver: SecureSessionDecoder,
) : (Int, ByteArray, Session.Secure) -> KeypadAdminResponse? {

    override fun invoke(
        commandType: Int,
        encrypted: ByteArray,
        session: Session.Secure,
    ): KeypadAdminResponse? {
        // Unlike AdminQueueParser, this uses decodeSession with an UnencryptedMessageParser built
        // from the receiver's verifier.
        val decrypted = receiver.decodeSession(
            bytes = encrypted,
            cmdType = commandType,
            cmdGroup = Command.Admin,
            session = session,
            parser = UnencryptedMessageParser(receiver.verifier),
        )
        return if (decrypted != null) {
            val logger = Logger2.tag("ResponseParser")
            logger.log(
                "Response code from firmware " + decrypted.delegate + "  " +
                    (decrypted.delegate == StatusCode.Success),
            )
            // Only StatusCode.Success gives true and any other status gives false. A failed decode
            // returns null instead.
            KeypadAdminResponse(decrypted.delegate == StatusCode.Success)
        } else {
            null
        }
    }
}
