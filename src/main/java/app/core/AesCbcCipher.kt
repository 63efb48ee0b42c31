package app.core

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * The session's AES cipher in CBC mode (SpongyCastle's), shared: users lock on this holder around
 * init and doFinal. encrypt draws a fresh IV for each message and returns it with the cipher text;
 * decrypt takes the IV the frame carries.
 */
class AesCbcCipher(private val random: SecureRandom) {
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", BouncyCastleProvider())

    class EncryptedData(@JvmField val iv: ByteArray, @JvmField val cipherText: ByteArray)

    fun encrypt(plain: ByteArray, key: SecretKey): EncryptedData = synchronized(this) {
        val iv = ByteArray(16).also(random::nextBytes)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv), random)
        EncryptedData(iv, cipher.doFinal(plain))
    }

    fun decrypt(cipherText: ByteArray, iv: ByteArray, key: SecretKey): ByteArray = synchronized(this) {
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        cipher.doFinal(cipherText)
    }
}
