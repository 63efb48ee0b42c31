/*
 * Command asking for one device-certificate chunk: opcode 1 on CertificateTransferInbound, with
 * the chunk ID's payload form as its body.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

class RequestDeviceCertificateChunk(val chunkID: ChunkID) : CommandSpec {
    override fun payload(): ByteArray {
        return chunkID.toPayLoad()
    }

    override val characteristicsUUID: FennoNixChar.CertificateTransferInbound
        get() = FennoNixChar.CertificateTransferInbound

    override val operationCode: UByte
        get() = 1u
}
