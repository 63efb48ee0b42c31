/*
 * Adds chunk numbering, last-chunk detection and a result-callback matcher that by default matches
 * nothing.
 */
package com.miroro.inhomekit.fennonix.commands

interface ChunkResultSpec<T> : CommandResultSpec<T> {
   fun chunkID(bytes: T): UInt
   fun isLastChunk(chunk: T): Boolean
   fun isResultCallback(bytes: ByteArray, identityType: IdentityType): Boolean = false
}
