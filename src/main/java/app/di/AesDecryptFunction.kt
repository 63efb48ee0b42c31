/*
 * Decrypts ciphertext using a key derived from the key material and the supplied IV.
 */
package app.di

import app.core.AesCbcCipher
import app.core.KeyDerivation
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class AesDecryptFunction(private val cipher: AesCbcCipher, private val keyDeriver: KeyDerivation) : (ByteArray, ByteArray, ByteArray) -> ByteArray {

    override fun invoke(keyMaterial: ByteArray, iv: ByteArray, ciphertext: ByteArray): ByteArray {
        val key = keyDeriver.createAesKey(keyMaterial)
        // javax.crypto.Cipher is stateful, so init and doFinal share one lock to stop callers
        // interleaving.
        return synchronized(cipher) {
            cipher.cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv), null)
            cipher.cipher.doFinal(ciphertext)
        }
    }
}
