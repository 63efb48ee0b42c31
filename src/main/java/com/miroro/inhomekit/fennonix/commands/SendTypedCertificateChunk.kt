/*
 * Command with opcode 5, like SendDeviceCertificateChunk, but on CertificateTransferInbound and
 * with CommandSpec's own payload().
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

class SendTypedCertificateChunk : CommandSpec {
    override val characteristicsUUID: FennoNixChar.CertificateTransferInbound
        get() = FennoNixChar.CertificateTransferInbound
    override val operationCode: UByte
        get() = 5u
}
