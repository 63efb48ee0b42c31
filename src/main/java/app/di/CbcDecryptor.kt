/*
 * Derives an AES key from the given key material, then runs the shared cipher once, with that key
 * and IV, over the whole input.
 */
package app.di

import app.core.AesCbcCipher
import app.core.KeyDerivation
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class CbcDecryptor(
    private val cipherHolder: AesCbcCipher,
    private val keyProvider: KeyDerivation
) : (ByteArray, ByteArray, ByteArray) -> ByteArray {

    override fun invoke(keyMaterial: ByteArray, iv: ByteArray, ciphertext: ByteArray): ByteArray {
        val secretKey = keyProvider.createAesKey(keyMaterial)
        // init and doFinal hold the lock together, so another thread cannot re-init the shared
        // Cipher between them.
        return synchronized(cipherHolder) {
            val cipher = cipherHolder.cipher
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec, null)
            cipher.doFinal(ciphertext)
        }
    }
}
