package app.di

import app.core.ArmRequest
import app.core.OperateBoltResponseReader
import app.core.SecureSessionDecoder
import app.core.toBoltConfiguration
import app.core.toBoltState
import app.status.toOperationStatus
import java.util.Date
import java.util.concurrent.TimeUnit

class OperateBoltV3Parser(private val receiver: SecureSessionDecoder) :
    (Int, ByteArray, ArmRequest.UserSession?) -> OperateBoltResponse? {
    override fun invoke(responseCode: Int, raw: ByteArray, session: ArmRequest.UserSession?): OperateBoltResponse? {
        return receiver.decodeEncrypted(raw, responseCode, Command.BoltControllerOperateV3, session, BoltResponseParserRef(OperateBoltResponseReader))?.let {
            // The operation id keeps only its low 16 bits, so -1 becomes 65535. Session must be
            // non-null whenever decoding succeeds, or the !! throws.
            OperateBoltResponse(
                bolt = it.bolt.toBoltState(),
                configuration = it.configuration.toBoltConfiguration(),
                error = it.error,
                operationStatus = it.operationStatus.toOperationStatus(),
                operationId = it.operationId.toInt() and 0xffff,
                // The device reports the time as unsigned seconds.
                operationTime = Date(TimeUnit.SECONDS.toMillis(it.operationTime.toLong() and 0xffffffffL)),
                operationUser = session!!.userId
            )
        }
    }
}
