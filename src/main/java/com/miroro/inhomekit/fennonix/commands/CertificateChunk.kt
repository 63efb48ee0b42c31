/*
 * Plain holder for one certificate chunk's header bytes and its data.
 */
package com.miroro.inhomekit.fennonix.commands

class CertificateChunk(
        val certIndex : UByte,
        val certTotal : UByte,
        val chunkID : UByte,
        val chunkTotal : UByte,
        val certificateID: UByte,
        val chunkData: ByteArray
)
