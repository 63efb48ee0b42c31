/*
 * Derives a key from key, iv and encryptedData through the container's keyDerivation and returns
 * its raw bytes. The derived key must be a SecretKeySpec, or the cast throws.
 */
package app.di

import app.core.ServiceContainer
import javax.crypto.spec.SecretKeySpec

class AesKeyDerivation(private val cryptoProvider: ServiceContainer) : Function3<ByteArray, ByteArray, ByteArray, ByteArray> {

    override fun invoke(
        key: ByteArray,
        iv: ByteArray,
        encryptedData: ByteArray,
    ): ByteArray {
        return (cryptoProvider.keyDerivation.deriveKey(
            key,
            iv,
            encryptedData
        ) as SecretKeySpec).encoded
    }

}
