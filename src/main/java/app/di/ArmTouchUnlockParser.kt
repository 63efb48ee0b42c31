/*
 * Decodes a touch-arm-for-unlock reply for a device and, when decoding yields anything, reports it
 * as a fixed successful response.
 */
package app.di

import app.core.EncryptedRequest
import app.core.SecureSessionDecoder

class ArmTouchUnlockParser(
    private val receiver: SecureSessionDecoder
) : (Int, ByteArray, EncryptedRequest.KeyedRequest) -> ArmTouchToUnlockResponse? {

    override fun invoke(
        device: Int,
        data: ByteArray,
        request: EncryptedRequest.KeyedRequest
    ): ArmTouchToUnlockResponse? {
        val response = receiver.decodeSession(
            data,
            device,
            Command.TouchArmForUnlock,
            request,
            ParseEmptyResponseReference(receiver)
        )
        // Only null versus non-null matters here: a null decode gives null, and any result gives
        // the same response.
        return response?.let { ArmTouchToUnlockResponse(true, null, 2) }
    }
}
