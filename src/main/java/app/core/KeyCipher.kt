package app.core


class KeyCipher(val cipherKey: DigestHolder) {

    // Appends the shared tag bytes to the message before handing both to the key.
    fun encrypt(message: String): ByteArray {
        val plainTextKey = message.toByteArray(Charsets.UTF_8) + keyBytes
        // Changing the 101 rounds or the byte order changes every output.
        var hash = plainTextKey
        val digest = cipherKey.digest.get()!!
        repeat(101) { hash = digest.digest(hash) }
        return hash
    }

    companion object {
        val keyBytes = obfuscatedTag1.toByteArray(Charsets.UTF_8)
    }
}
