/*
 * Pairs a source characteristic with a decoder that turns its raw bytes into T.
 */
package com.miroro.inhomekit.fennonix.commands

import com.miroro.inhomekit.fennonix.services.FennoNixChar

interface CommandResultSpec<T> {
   val characteristicsUUID : FennoNixChar
   fun deSerializer(data: ByteArray) : T
}
