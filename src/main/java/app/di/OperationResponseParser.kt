/*
 * Parses a byte payload into a version-two operation response through the injected PacketCodec.
 * Any Throwable from parsing is rethrown as a BixbyException. That exception's message is
 * assembled by appendErrorDetails, and its cause is the original throwable.
 */
package app.di

import app.core.PacketCodec
import app.core.StringDecoder
import app.core.PairingContext as BoltOperationResponsePayloadV2
import app.core.SettingsHelper as StringSerializer
import co.evmeto.bixby.BixbyException

class OperationResponseParser(
    private val dataFormatter: PacketCodec
) : (ByteArray) -> BoltOperationResponsePayloadV2 {
    override fun invoke(data: ByteArray): BoltOperationResponsePayloadV2 {
        // Decoded on every call, before parsing, whether or not parsing fails.
        val errorMsg = StringDecoder.decode(-8033974585214L)
        return try {
            dataFormatter.parseOperationResponseV2(data)
        } catch (t: Throwable) {
            throw BixbyException(
                StringSerializer.appendErrorDetails(
                    -8141348767614L,
                    StringBuilder(),
                    errorMsg,
                    -8175708505982L,
                    t,
                    -8235838048126L
                ), t
            )
        }
    }
}
