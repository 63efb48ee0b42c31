package app.core

import app.di.LockSource2
import app.di.LockState2
import app.di.Policy
import app.di.ResultCode
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * In no file: one entry of the lock's operation-history answer as it comes off the wire
 * (EncodedFrame's items), before OperationPipeline turns it into an OperationLog: the operation's
 * source, its time in seconds from the lock's epoch, lock or unlock, the bolt state and the result,
 * and who did it (the user's 16-byte UUID and an NFC tag's UID, each when there is one).
 */
class RequestParams(
    @JvmField val source: LockSource2,
    @JvmField val retries: Int,
    @JvmField val policy: Policy,
    @JvmField val store: LockState2,
    @JvmField val cache: ResultCode,
    @JvmField val owner: Pair<ByteArray?, Pair<ByteArray?, ByteArray?>?>,
)

private fun ByteBuffer.bytes(count: Int) = ByteArray(count).also { get(it) }

/**
 * The answer's body (little-endian, as the request's): flags, the latest entry's sequence id
 * (16 bits), then the entries newest last, each: source, time (32 bits), operation, bolt state,
 * result, a user UUID length (0 or 16) with its bytes, an NFC UID length with its bytes.
 */
fun ByteArray.parseOperationHistory(): EncodedFrame = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).run {
    val flags = get()
    val latest = short
    val items = ArrayList<RequestParams>()
    while (hasRemaining()) {
        items += RequestParams(
            LockSource2.values()[get().toInt()], int, Policy.values()[get().toInt()],
            LockState2.values()[get().toInt()], ResultCode.values()[get().toInt()],
            Pair(get().toInt().takeIf { it > 0 }?.let { bytes(it) }, get().toInt().takeIf { it > 0 }?.let { Pair(bytes(it), null) }),
        )
    }
    EncodedFrame(flags, latest, items)
}
