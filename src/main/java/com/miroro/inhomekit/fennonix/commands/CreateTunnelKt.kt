/*
 * Parses the two fixed-size ECDH responses into message objects, slicing each buffer at constant
 * offsets after a 2-byte header.
 */
@file:JvmName("CreateTunnelKt")

package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.crypto.validateLength

fun ByteArray.toECDH1ResponseMessage(): ECDHResponseMessage1 {
    // validateLength checks for exactly 130 bytes: 2 header, 32 half signature, 32 half public key
    // and 64 signature.
    this@toECDH1ResponseMessage.validateLength(2 + 32 + 32 + 64)
    return ECDHResponseMessage1(
        this@toECDH1ResponseMessage[0], //operation code
        this@toECDH1ResponseMessage[1], // payload length
        this@toECDH1ResponseMessage.copyOfRange(2, 2 + 32), // half signature
        this@toECDH1ResponseMessage.copyOfRange(2 + 32, 2 + 32 + 32), // half public key
        this@toECDH1ResponseMessage.copyOfRange(2 + 32 + 32, 2 + 32 + 32 + 64) // signature
    )
}

fun ByteArray.toECDHResponseMessage(): ECDHResponseMessage {
    // Exactly 114 bytes here: the middle field shrinks to a 16-byte half nonce, so the signature
    // starts at offset 50.
    this@toECDHResponseMessage.validateLength(2 + 32 + 16 + 64)
    return ECDHResponseMessage(
        this@toECDHResponseMessage[0], //operation code
        this@toECDHResponseMessage[1], // payload length
        this@toECDHResponseMessage.copyOfRange(2, 2 + 32), // half signature
        this@toECDHResponseMessage.copyOfRange(2 + 32, 2 + 32 + 16), // half nonce
        this@toECDHResponseMessage.copyOfRange(2 + 32 + 16, 2 + 32 + 16 + 64) // signature
    )
}
