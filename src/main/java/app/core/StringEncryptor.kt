package app.core


class StringEncryptor(val key: DigestHolder) {
    // Appends the shared salt to the input before handing both to the digest helper.
    fun encrypt(key: String): ByteArray {
        // This reads the companion's salt bytes; the local keyBytes declared below shadows that
        // name afterwards.
        val bytes = keyBytes
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val secureKey = keyBytes + bytes
        // this.key is the digest holder, not the string parameter.
        var hash = secureKey
        val digest = this.key.digest.get()!!
        repeat(101) { hash = digest.digest(hash) }
        return hash
    }

    companion object {
        val keyBytes: ByteArray = HashConstants.SALT.toByteArray(Charsets.UTF_8)
    }
}
