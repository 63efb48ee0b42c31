package app.core

import app.collections.combineBytes
import app.delivery.util.AppUtils

class KeyCipher(val cipherKey: DigestHolder) {

    // Appends the shared tag bytes to the message before handing both to the key.
    fun encrypt(message: String): ByteArray {
        val plainTextKey = combineBytes(message.toByteArray(mp.a_2.b), keyBytes)
        // Changing the 101 rounds or the byte order changes every output.
        return AppUtils.hashRepeatedly(cipherKey, plainTextKey, 101)
    }

    companion object {
        val keyBytes = obfuscatedTag1.toByteArray(mp.a_2.b)
    }
}
