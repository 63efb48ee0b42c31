package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

/**
 * Matches upload acknowledgements on the outbound certificate characteristic. Each one decodes to
 * a FennoNixCertChunkRequest, and its chunkID identifies the chunk.
 */
class CertificateUploadResult : ChunkResultSpec<FennoNixCertChunkRequest> {
    override val characteristicsUUID = FennoNixChar.CertificateTransferOutbound
    override fun isResultCallback(bytes : ByteArray, identityType: IdentityType) : Boolean{
        // byte 0 holds the result operation code, byte 2 the identity index
        return bytes[0] == 6.toByte() && bytes[2] == identityType.index.toByte()
    }
    /**
     * The UByte is widened to UInt, so chunk ids range from 0 to 255.
     */
    override fun chunkID(chunk : FennoNixCertChunkRequest): UInt = (chunk.chunkID).toUInt()
    override fun deSerializer(data: ByteArray) = data.fennoNixCertChunkRequest()
    override fun isLastChunk(chunk: FennoNixCertChunkRequest): Boolean {
        return false
    }
}
