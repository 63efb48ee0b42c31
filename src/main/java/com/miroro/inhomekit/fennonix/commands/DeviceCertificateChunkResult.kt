/*
 * Decodes chunks sent on the outbound certificate characteristic and reports when the transfer
 * ends.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

class DeviceCertificateChunkResult : ChunkResultSpec<CertificateChunk> {
    override val characteristicsUUID = FennoNixChar.CertificateTransferOutbound
    override fun isResultCallback(bytes : ByteArray, identityType: IdentityType) : Boolean{
        // Always false, so no bytes are matched as an acknowledgement.
        return false
    }
    override fun chunkID(chunk: CertificateChunk): UInt = (chunk.chunkID).toUInt()
    override fun deSerializer(data: ByteArray) : CertificateChunk {
        return data.toDeviceCertificateChunk()
    }
    override fun isLastChunk(chunk: CertificateChunk): Boolean {
       // The last chunk has an ID equal to the total, so chunk 3 of 3 is last and chunk 2 of 3 is
       // not.
       return  (chunk.chunkID).toUInt() == (chunk.chunkTotal).toUInt()
    }
}
