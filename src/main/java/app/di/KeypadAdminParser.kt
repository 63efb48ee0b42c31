/*
 * Decodes an encrypted admin response from a keypad into a KeypadAdminResponse. decodeSession gets
 * the bytes, command type, Command.Admin and session, plus a body parser that uses the receiver's
 * verifier. A failed decode gives null. Otherwise the decoded nonce is logged together with
 * whether it equals StatusCode.Success, and that comparison becomes the response's flag.
 */
package app.di

import app.core.EncryptedRequest
import app.core.SecureSessionDecoder
import logging.Logger2

class KeypadAdminParser(
    private val receiver: SecureSessionDecoder,
) : (Int, ByteArray, EncryptedRequest.KeyedRequest) -> KeypadAdminResponse? {

    override fun invoke(
        commandType: Int,
        encrypted: ByteArray,
        session: EncryptedRequest.KeyedRequest,
    ): KeypadAdminResponse? {
        val decrypted = receiver.decodeSession(
            encrypted, commandType, Command.Admin, session,
            // The keypad's own answer, an unsigned message (`UnencryptedMessageParser`, in no file).
            { body: ByteArray -> receiver.verifier.decodeUnsigned(body) },
        )
        return if (decrypted != null) {
            val logger = Logger2.tag("ResponseParser")
            logger.log(
                "Response code from firmware " + decrypted.nonce + "  " +
                    (decrypted.nonce == StatusCode.Success),
            )
            KeypadAdminResponse(decrypted.nonce == StatusCode.Success)
        } else {
            null
        }
    }
}
