/*
 * Runs the injected KeyDerivation on key, iv and encryptedData and returns the encoded bytes of
 * the result. Any result that is not a SecretKeySpec fails the cast.
 */
package app.di

import app.core.KeyDerivation
import javax.crypto.spec.SecretKeySpec

class CipherKeyDerivation(private val cipherHelper: KeyDerivation) : Function3<ByteArray, ByteArray, ByteArray, ByteArray> {

    override fun invoke(
        key: ByteArray,
        iv: ByteArray,
        encryptedData: ByteArray,
    ): ByteArray {
        return (cipherHelper.deriveKey(
            key,
            iv,
            encryptedData
        ) as SecretKeySpec).encoded
    }

}
