package app.core

/** The hidden strings' decoder under the name the certificate pins call it: [StringDecoder]. */
object EncodedStrings {
    @JvmStatic
    fun decode(key: Long): String = StringDecoder.decode(key)
}
