/*
 * Serializes a chunk request as two bytes: the certificate index first, then the chunk ID.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.core.BTPayload

class ChunkID(
    val chunkID: UByte,
    private val certificateIndex: UByte
) : BTPayload {
    override
    fun toPayLoad(): ByteArray {
        return byteArrayOf(
            certificateIndex.toByte(),
            chunkID.toByte()
        )
    }
}
