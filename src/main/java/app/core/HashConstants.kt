package app.core

/**
 * The salt of the SDK's password hash, a hidden string whose encoded key is in no file: it reads as
 * the decoder's text of no key, not as the real salt.
 */
object HashConstants {
    @JvmField val SALT: String = StringDecoder.decode(0L)
}

/** The key hash's tag ([KeyCipher]), a hidden string in no file like the salt: no real value. */
val obfuscatedTag1: String = HashConstants.SALT
