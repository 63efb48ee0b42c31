/*
 * Turns a request for the latest operation history into a single response: it sends the request
 * over the firmware session, then decodes and maps the encrypted reply. The reply frame is cut to
 * the optional upper sequence bound, checked against the requested count to decide whether more
 * entries remain, and each entry becomes an OperationLog numbered downward from the frame's latest
 * index. A reply that cannot be decoded into a frame makes the reply handler return null.
 */
package app.di

import app.core.EncodedFrame
import app.core.FrameData
import app.core.NoOpHolder.INSTANCE as OperationHistoryParser
import app.core.EncryptedRequest
import app.core.toBoltConfiguration
import app.core.OperationHistoryRequest
import app.core.OperationLog
import app.core.AccessParametersMapper
import app.delivery.util.AppUtils
import io.reactivex.rxjava3.core.Single
import java.nio.ByteBuffer
import java.util.Date
import java.util.concurrent.TimeUnit

class OperationPipeline(
    private val operations: FirmwareSession,
    private val request: OperationHistoryRequest,
) : (Single<EncryptedRequest.DualIdRequest>, Int) -> Single<GetOperationHistoryResponse> {

    /**
     * The count passed in is used both for sending and for decoding, so the request and its reply
     * are tied to the same value.
     */
    override fun invoke(session: Single<EncryptedRequest.DualIdRequest>, count: Int): Single<GetOperationHistoryResponse> {
        val auth = operations.sendRequest(session, request, count, OperationHistoryFormatReference(operations.messenger))
        return operations.readResponse(auth, count) { _, plaintext, state ->
            val raw = operations.decoder.decodeEncrypted(
                plaintext,
                count,
                Command.OperationHistoryGetLatest,
                state,
                ParseLatestResponseFunction(OperationHistoryParser),
            ) as EncodedFrame? ?: return@readResponse null

            // With an upper bound, drop the newest entries so the frame ends just before it.
            val before = request.beforeSequenceId
            // Example: latest index 100 and beforeSequenceId 98 drops the last 3 items, the
            // entries 100, 99 and 98, and sets the frame's length to 97.
            val trimmed = if (before == null) raw
            else EncodedFrame(
                raw.flags,
                (before - 1).toShort(),
                raw.items.dropLast((raw.length.toInt() and 0xFFFF) - before + 1),
            )

            // The short length is read as unsigned, so indices run from 0 to 65535.
            val latestIdx = trimmed.length.toInt() and 0xFFFF
            val itemsCount = trimmed.items.size
            // Example: latest 10, requested count 5, lower bound 3 gives 10 > 8, so hasMore is
            // true. With latest 5 and a lower bound of 65533, the bound counts as -2, and 5 > 3 is
            // also true.
            val after = request.afterSequenceId
            // A lower bound that is not below the latest index has wrapped past 65535.
            val hasMore = request.count == itemsCount &&
                latestIdx > request.count + (if (after == null) 0 else if (after < latestIdx) after else after - 65535)

            var seq = trimmed.length.toInt() and 0xFFFF
            // Items are stored oldest first, so they are reversed to give newest first. Each item
            // takes the current value of seq before it is decremented. Example: latest 2 with
            // three items gives 2, 1, 65535.
            val mapped = trimmed.items.asReversed().map { op ->
                val log = OperationLog(
                    seq, deviceMethod = AppUtils.toLockSource(op.source),
                    timestamp = Date(TimeUnit.SECONDS.toMillis(op.retries.toUInt().toLong() + 1466640000L)),
                    operation = when (op.policy) { Policy.UNLOCK -> LockState3.UNLOCK; Policy.LOCK -> LockState3.LOCK },
                    accessMethod = AccessParametersMapper.toBoltState(op.store),
                    accessType = op.cache.toBoltConfiguration(),
                    registrationId = op.owner.first?.let { ByteBuffer.wrap(it).run { java.util.UUID(long, long) } },
                    name = op.owner.second?.let { tagged ->
                        ((tagged.first as ByteArray?) ?: (tagged.second as ByteArray?))?.toHexString()
                    },
                )
                // Sequence numbers count down and wrap from 1 to 65535.
                seq = if (seq - 1 == 0) 65535 else seq - 1
                // The timestamp reads the item's field as unsigned seconds and adds a fixed
                // offset. The registration id is the owner's first array read as two big-endian
                // longs. The name is the first or second tagged array as hex.
                log
            }
            // The response carries the trimmed frame's flags with the mapped logs, newest first.
            GetOperationHistoryResponse(
                null, hasMore,
                FrameData(trimmed.flags, mapped), 1,
            )
        }
    }
}
