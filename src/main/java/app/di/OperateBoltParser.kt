package app.di

import app.core.EncryptedRequest
import app.core.PacketCodec
import app.core.SecureSessionDecoder
import app.core.toBoltConfiguration
import app.core.toBoltState
import app.status.toOperationStatus

internal class OperateBoltParser(
    private val outer: SecureSessionDecoder
) : Function3<Int, ByteArray, EncryptedRequest.DualIdRequest, OperateBoltResponse?> {

    /**
     * A null decode result gives null. Bolt state, result and status come from the decoded
     * response, while the device id is taken from request.firstId.
     */
    override fun invoke(keysVersion: Int, payload: ByteArray, request: EncryptedRequest.DualIdRequest): OperateBoltResponse? {
        val response = outer.decodeEncrypted(payload, keysVersion, Command.BoltControllerOperateV2, request, OperationResponseParser(PacketCodec.INSTANCE))
        return response?.let {
            OperateBoltResponse(
                it.localKeys.toBoltState(),
                it.remoteKeys.toBoltConfiguration(),
                null,
                it.session.toOperationStatus(),
                null,
                null,
                request.firstId,
                null,
                // The nonce, sequence id, timestamp and error type are left null.
                0xB4
            )
        }
    }
}
