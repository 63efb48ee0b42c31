/*
 * Decodes an encrypted BoltControllerOperateV3 reply through the session decoder and maps the
 * decoded packet header fields onto an OperateBoltResponse. A null decode result stays null.
 */
package app.di

import app.core.EncryptedRequest
import app.core.PacketCodec
import app.core.PacketHeader2
import app.core.SecureSessionDecoder
import app.core.toBoltConfiguration
import app.core.toBoltState
import app.status.toOperationStatus
import java.util.Date
import java.util.concurrent.TimeUnit

class OperateBoltV3Parser(private val receiver: SecureSessionDecoder) :
    (Int, ByteArray, EncryptedRequest.DualIdRequest?) -> OperateBoltResponse? {
    override fun invoke(responseCode: Int, raw: ByteArray, session: EncryptedRequest.DualIdRequest?): OperateBoltResponse? {
        return receiver.decodeEncrypted(raw, responseCode, Command.BoltControllerOperateV3, session, BoltResponseParserRef(PacketCodec.INSTANCE))?.let {
            // The decoded value must be a PacketHeader2, or the cast throws ClassCastException.
            it as PacketHeader2
            // Flags are masked to their low 16 bits, so -1 becomes 65535, and length is widened as
            // unsigned, so -1 becomes 4294967295 seconds. Session must be non-null whenever
            // decoding succeeds, or session!! throws NullPointerException.
            OperateBoltResponse(
                it.kind.toBoltState(),
                it.version.toBoltConfiguration(),
                it.checksum,
                it.extra.toOperationStatus(),
                it.flags.toInt() and 0xffff,
                // The device reports the time as unsigned seconds.
                Date(TimeUnit.SECONDS.toMillis(it.length.toLong() and 0xffffffffL)),
                session!!.firstId,
                null,
                0x80
            )
        }
    }
}
