/*
 * Splits a 32-byte shared secret into a 16-byte AES key and a 16-byte IV, then encrypts and
 * decrypts payloads with AES/CBC/PKCS7 through Bouncy Castle. Every call reinitialises the one
 * shared Cipher with the same key and IV, so calls may come in any order but must not overlap.
 */
package com.miroro.inhomekit.crypto

import com.miroro.inhomekit.core.BTPayload
import kotlin.properties.Delegates
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider

class InHomeSharedSecret(val data: ByteArray) :
    BTPayload {

    var key: ByteArray by Delegates.notNull()
    var ivy: ByteArray by Delegates.notNull()
    var spec: SecretKeySpec by Delegates.notNull()
    var cipher: Cipher by Delegates.notNull()

    init {
        data.validateLength(32)

        // Bytes 7..23 form the AES key, the remaining 16 bytes form the IV.
        this.key = this.data.copyOfRange(7, 23).map { it }.toByteArray()

        // The IV is bytes 0..6 (7 bytes) plus bytes 23..31 (9 bytes), the parts around the key,
        // giving 16 bytes.
        this.ivy = this.data.copyOfRange(0, 7) +
            this.data.copyOfRange(23, 32)

        this.ivy.validateLength(16)

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", BouncyCastleProvider())

        spec = SecretKeySpec(key, "AES")
    }

    override fun toPayLoad(): ByteArray {
        return data
    }

    fun encrypt(data: BTPayload): ByteArray = encrypt(data.toPayLoad())

    fun encrypt(data: ByteArray): ByteArray {
        cipher.init(Cipher.ENCRYPT_MODE, spec, IvParameterSpec(ivy))
        return cipher.doFinal(data)
    }

    fun decrypt(data: BTPayload): ByteArray = decrypt(data.toPayLoad())

    fun decrypt(data: ByteArray): ByteArray {
        cipher.init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(ivy))
        return cipher.doFinal(data)
    }
}
