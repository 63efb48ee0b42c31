package app.di

import app.core.EncryptedRequest
import app.core.PacketCodec
import app.core.SecureSessionDecoder
import app.core.findBoltState
import app.core.toResult

internal class OperateBoltParser(
    private val outer: SecureSessionDecoder
) : Function3<Int, ByteArray, EncryptedRequest.DualIdRequest, OperateBoltResponse?> {

    /**
     * A null decode result gives null. Bolt state, result and sequence id come from the decoded
     * response, while errorType is taken from request.firstId.
     */
    override fun invoke(keysVersion: Int, payload: ByteArray, request: EncryptedRequest.DualIdRequest): OperateBoltResponse? {
        val response = outer.decodeEncrypted(payload, keysVersion, Command.BoltControllerOperateV2, request, OperationResponseParser(PacketCodec))
        return response?.let {
            OperateBoltResponse(
                boltState = it.localKeys.findBoltState(),
                result = it.remoteKeys.toResult(),
                sequenceId = td.b_2.e(it.session),
                errorType = request.firstId,
            )
        }
    }
}
