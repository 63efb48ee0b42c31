package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

/**
 * Starts the upload of one typed certificate; the box then asks for each chunk.
 */
class InitiateTypedCertificateUpload(private val identityIndex: UByte, private val chunkTotal: UByte? = null) : CommandSpec {
    override val characteristicsUUID: FennoNixChar.CertificateTransferInbound
        get() = FennoNixChar.CertificateTransferInbound
    override val operationCode: UByte
        get() = 3u

    override fun payload(): ByteArray =
        chunkTotal?.let { byteArrayOf(identityIndex.toByte(), it.toByte()) } ?: byteArrayOf(identityIndex.toByte())
}
