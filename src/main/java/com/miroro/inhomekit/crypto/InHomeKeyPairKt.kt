/*
 * Throws AssertionError when the given key pair is null, otherwise does nothing.
 */
@file:JvmName("InHomeKeyPairKt")

package com.miroro.inhomekit.crypto

internal fun assertNotNull(pair: InHomeKeyPair?) {
    pair?:run { throw AssertionError() }
}
