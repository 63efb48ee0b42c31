@file:JvmName("InHomePublicKeyKt")

package com.miroro.inhomekit.crypto

import java.security.KeyFactory
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECPublicKeySpec
import org.bouncycastle.math.ec.ECPoint

/**
 * Method for converting a data slice into InHome public key
 */
internal fun ByteArray.toInHomePublicKey(): InHomePublicKey {
    // Expects exactly 64 bytes, X then Y, 32 bytes each.
    this.validateLength(64)
    val keyFactory = KeyFactory.getInstance("ECDSA", BouncyCastleProvider())
    val parameterSpec = ECNamedCurveTable.getParameterSpec("prime256v1")
    // Prepending 0x04 marks the point as uncompressed. The result is 65 bytes, which decodePoint
    // reads as X and Y.
    val encodedKey = byteArrayOf(4) + this
    val point: ECPoint = parameterSpec.curve.decodePoint(encodedKey)
    val key = keyFactory.generatePublic(
        ECPublicKeySpec(
            point,
            parameterSpec
        )
    )
    return InHomePublicKey(key)
}

/**
 * Extension for validating ByteArray length
 * @param[length] Minimum length allowed
 */
@Throws(InvalidLengthException::class)
internal fun ByteArray.validateAtLeastLength(length: Int): Boolean {
    // Never returns false. It either throws InvalidLengthException or returns true.
    if (size < length)
        throw InvalidLengthException("Array length must be at least of $length, length: $size")
    return true
}

/**
 * Extension for validating ByteArray length
 * @param[length] Exact length required
 */
@Throws(InvalidLengthException::class)
internal fun ByteArray.validateLength(length: Int): Boolean {
    // Never returns false. It throws InvalidLengthException on any size other than length, shorter
    // or longer.
    if (size != length)
        throw InvalidLengthException("Array length must be $length, length: $size")
    return true
}
