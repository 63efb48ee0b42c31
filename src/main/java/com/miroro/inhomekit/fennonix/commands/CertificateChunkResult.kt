/*
 * Tells the upload how to read certificate chunk notifications: which characteristic to listen on,
 * each chunk's id, and which chunk is the last.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

internal class CertificateChunkResult : ChunkResultSpec<CertificateChunk>{
    override val characteristicsUUID: FennoNixChar.CertificateTransferOutbound = FennoNixChar.CertificateTransferOutbound

    override fun chunkID(chunk: CertificateChunk): UInt = chunk.chunkID.toUInt()
    override fun deSerializer(data: ByteArray): CertificateChunk = data.toCertificateChunk()

    /**
     * A chunk is last when its id equals the total, for example chunk 3 of 3.
     */
    override fun isLastChunk(chunk: CertificateChunk): Boolean = chunk.chunkID == chunk.chunkTotal
}
