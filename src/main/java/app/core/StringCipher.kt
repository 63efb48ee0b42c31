/*
 * Encrypts strings into prefixed Base64 text and turns that text back into strings. Encryption
 * pads the UTF-8 bytes with innerCipher, encrypts them with outerCipher and Base64-encodes the
 * result. Decryption undoes these steps in reverse order.
 */
package app.core

import android.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class StringCipher(val outerCipher: BlockCipherHelper, val innerCipher: Padding) {
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decrypt(value: String): String {
        val prefix = ObfuscatedConstants.encodedLabel5
        // Input without the prefix fails at once with IllegalStateException, before any decoding.
        if (!value.startsWith(prefix)) {
            kotlin.error("Cannot decrypt string without prefix.")
        }
        // Only the text after the prefix is Base64-decoded.
        val encrypted = Base64.decode(value.substring(prefix.length), Base64.NO_WRAP)
        // Decryption runs first and the padding is removed afterwards, the reverse of the order in
        // encrypt.
        return String(innerCipher.unpad(outerCipher.decrypt(encrypted)), Charsets.UTF_8)
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun encrypt(value: String): String {
        val prefix = ObfuscatedConstants.encodedLabel5
        // The padded plaintext is encrypted, then Base64-encoded without line breaks and placed
        // after the prefix.
        return prefix + Base64.encodeToString(
            outerCipher.encrypt(innerCipher.pad(value.toByteArray(Charsets.UTF_8), 64)),
            Base64.NO_WRAP
        )
    }
}
