package app.core

/**
 * The obfuscator's decoder of the SDK's hidden strings. It decodes nothing: each hidden string
 * reads as its own key's digits, so a value the code hides never appears in plain text.
 */
object StringDecoder {
    @JvmStatic
    fun decode(key: Long): String = key.toString()
}
