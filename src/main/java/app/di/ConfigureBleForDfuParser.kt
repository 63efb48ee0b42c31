/*
 * Parses the ConfigureBLEForDFU reply through the session decoder with an EmptyResponseParser. Any
 * non-null decoded result is replaced by ConfigureBleForDfuResponse(1), and a null result stays
 * null.
 */
package app.di

import app.core.EncryptedRequest as ArmRequest
import app.core.SecureSessionDecoder

class ConfigureBleForDfuParser(private val receiver: SecureSessionDecoder) :
    (Int, ByteArray, ArmRequest?) -> ConfigureBleForDfuResponse? {
    override fun invoke(responseCode: Int, raw: ByteArray, session: ArmRequest?): ConfigureBleForDfuResponse? {
        return receiver.decodeSession(raw, responseCode, Command.ConfigureBLEForDFU, session, EmptyResponseParser(receiver))?.let {
            ConfigureBleForDfuResponse(1)
        }
    }
}
