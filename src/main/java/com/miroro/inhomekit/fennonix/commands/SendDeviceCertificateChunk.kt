/*
 * Command that sends one certificate chunk with opcode 5 on CertificateTransferOutbound, its body
 * being chunk.toPayload() for the chunk fixed at construction.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

class SendDeviceCertificateChunk(private val chunk: CertificateChunk) : CommandSpec {

    override fun payload(): ByteArray {
        return chunk.toPayload()
    }

    override val characteristicsUUID: FennoNixChar.CertificateTransferOutbound
        get() = FennoNixChar.CertificateTransferOutbound

    override val operationCode: UByte
        get() = 5u
}
