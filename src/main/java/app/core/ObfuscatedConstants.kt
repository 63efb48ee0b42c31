package app.core

/**
 * The SDK's hidden labels: the key store's type (3), the key's alias (4), the stored strings'
 * prefix (5), the cipher's algorithm, block mode and padding (6 to 8). Their encoded keys are in no
 * file, so none has a real value here: each reads as the decoder's text of no key.
 */
object ObfuscatedConstants {
    @JvmField val encodedLabel3: String = StringDecoder.decode(0L)
    @JvmField val encodedLabel4: String = encodedLabel3
    @JvmField val encodedLabel5: String = encodedLabel3
    @JvmField val encodedLabel6: String = encodedLabel3
    @JvmField val encodedLabel7: String = encodedLabel3
    @JvmField val encodedLabel8: String = encodedLabel3
}
