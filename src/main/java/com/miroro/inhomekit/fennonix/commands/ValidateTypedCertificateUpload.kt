/*
 * Command with opcode 6 on CertificateTransferOutbound; it takes no constructor data and keeps
 * CommandSpec's own payload().
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

class ValidateTypedCertificateUpload : CommandSpec {
    override val characteristicsUUID: FennoNixChar.CertificateTransferOutbound
        get() = FennoNixChar.CertificateTransferOutbound
    override val operationCode: UByte
        get() = 6u
}
