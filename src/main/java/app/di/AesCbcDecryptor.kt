/*
 * Decrypts cipher with a key derived from winningBid, using eph as the IV, through the cipher held
 * in the provider's storage.
 */
package app.di

import app.core.ServiceContainer
import javax.crypto.spec.IvParameterSpec

internal class AesCbcDecryptor(
    private val keyProvider: ServiceContainer
) : Function3<ByteArray, ByteArray, ByteArray, ByteArray> {

    override fun invoke(winningBid: ByteArray, eph: ByteArray, cipher: ByteArray): ByteArray {
        val key = keyProvider.keyDerivation.createAesKey(winningBid)
        val iv = IvParameterSpec(eph)
        val cipherHolder = keyProvider.storage

        // Locking the holder stops another thread from re-initialising the shared cipher between
        // init and doFinal.
        return synchronized(cipherHolder) {
            cipherHolder.cipher.run {
                init(2, key, iv, null)
                doFinal(cipher)
            }
        }
    }
}
