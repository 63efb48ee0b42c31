package app.core

import app.delivery.util.AppUtils
import text.Encodings
import util.concat

class StringEncryptor(val key: DigestHolder) {
    // Appends the shared salt to the input before handing both to the digest helper.
    fun encrypt(key: String): ByteArray {
        // This reads the companion's salt bytes; the local keyBytes declared below shadows that
        // name afterwards.
        val bytes = keyBytes
        val keyBytes = key.toByteArray(Encodings.DEFAULT)
        val secureKey = concat(keyBytes, bytes)
        // this.key is the digest holder, not the string parameter.
        return AppUtils.hashRepeatedly(this.key, secureKey, 101)
    }

    companion object {
        val keyBytes: ByteArray = HashConstants.SALT.toByteArray(Encodings.DEFAULT)
    }
}
