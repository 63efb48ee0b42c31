/*
 * Filled by toECDH1ResponseMessage with 32-, 32- and 64-byte arrays after the header.
 */
package com.miroro.inhomekit.fennonix.commands

class ECDHResponseMessage1(
    val opCode: Byte,
    val payloadLength: Byte,
    val halfSignature: ByteArray,
    val halfPublicKey: ByteArray,
    val signature: ByteArray
)
