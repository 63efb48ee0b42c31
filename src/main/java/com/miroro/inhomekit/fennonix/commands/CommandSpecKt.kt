/*
 * Converts raw bytes into certificate chunk models and back. Both chunk decoders share one layout:
 * byte 1, then bytes 4, 5, 6 and 3 feed the constructor arguments in that order, and bytes from 7
 * onward become chunk data.
 */
@file:JvmName("CommandSpecKt")

package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.crypto.validateAtLeastLength

fun ByteArray.fennoNixCertChunkRequest() : FennoNixCertChunkRequest{
        this.validateAtLeastLength(4)
        // Bytes 2 and 3 become the request; bytes 0 and 1 are skipped.
        return FennoNixCertChunkRequest(this[2].toUByte(),this[3].toUByte())
}

fun ByteArray.toCertificateChunk(): CertificateChunk{
    this@toCertificateChunk.validateAtLeastLength(7)
    return CertificateChunk(this@toCertificateChunk[1].toUByte(),
        this@toCertificateChunk[4].toUByte(),
        this@toCertificateChunk[5].toUByte(),
        this@toCertificateChunk[6].toUByte(),
        this@toCertificateChunk[3].toUByte(),
        this@toCertificateChunk.copyOfRange(7, this@toCertificateChunk.size)
    )
}

fun ByteArray.toDeviceCertificateChunk(): CertificateChunk{
    this@toDeviceCertificateChunk.validateAtLeastLength(7)
    return CertificateChunk(this@toDeviceCertificateChunk[1].toUByte(),
        this@toDeviceCertificateChunk[4].toUByte(),
        this@toDeviceCertificateChunk[5].toUByte(),
        this@toDeviceCertificateChunk[6].toUByte(),
        this@toDeviceCertificateChunk[3].toUByte(),
        this@toDeviceCertificateChunk.copyOfRange(7, this@toDeviceCertificateChunk.size)
    )
}

/**
 * For example, ID 2, chunk 1 of 3 with 10 data bytes gives 14 bytes starting 2, 0, 1, 3.
 */
fun CertificateChunk.toPayload() : ByteArray {
    return byteArrayOf(this.certificateID.toByte(),
        0x00,
        this.chunkID.toByte(),
        this.chunkTotal.toByte()) + this.chunkData
}
