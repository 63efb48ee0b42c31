/*
 * Function wrapper that hands raw bytes to PacketCodec.parseOperationResponseV3.
 */
package app.di

import app.core.PacketCodec

class BoltResponseParserRef(private val codec: PacketCodec) : Function1<ByteArray, Any?> {
    override operator fun invoke(bytes: ByteArray) = codec.parseOperationResponseV3(bytes)
}
