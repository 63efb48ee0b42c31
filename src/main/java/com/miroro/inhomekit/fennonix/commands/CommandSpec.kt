/*
 * Describes a command's characteristic and operation code; the payload defaults to the single byte
 * 0x01.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

interface CommandSpec {
    fun payload(): ByteArray = byteArrayOf(0x01)
    val characteristicsUUID: FennoNixChar
    val operationCode: UByte

}
