/*
 * Exposes PacketCodec's version-3 operation response parsing as a function from raw bytes to the
 * parsed result.
 */
package app.di

import app.core.PacketCodec

/**
 * Bound reference to PacketCodec.parseOperationResponseV3.
 */
class BoltResponseParser(private val receiver: PacketCodec) : Function1<ByteArray, Any> {
    override fun invoke(p1: ByteArray): Any = receiver.parseOperationResponseV3(p1)
}
