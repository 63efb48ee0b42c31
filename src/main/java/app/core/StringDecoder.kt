package app.core

import io.reactivex.rxjava3.functions.Predicate

/**
 * The obfuscator's decoder of the SDK's hidden strings. It decodes nothing: each hidden string
 * reads as its own key's digits, so a value the code hides never appears in plain text.
 */
object StringDecoder {
    @JvmStatic
    fun decode(key: Long): String = key.toString()

    /** R8 merged this test here: a collection that holds at least one element (DeviceSetupController reads the first). */
    @JvmField
    val filter = Predicate<Collection<*>> { it.isNotEmpty() }
}
