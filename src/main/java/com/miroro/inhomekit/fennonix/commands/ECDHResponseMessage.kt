/*
 * Filled by toECDHResponseMessage with 32-, 16- and 64-byte arrays after the header.
 */
package com.miroro.inhomekit.fennonix.commands

class ECDHResponseMessage(
    val opCode: Byte,
    val payloadLength: Byte,
    val halfSignature: ByteArray,
    val halfNonce: ByteArray,
    val signature: ByteArray
)
