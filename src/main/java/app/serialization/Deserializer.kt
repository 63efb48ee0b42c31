/*
 * Decoding contract: a descriptor plus building one T from a Decoder.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface Deserializer<T> {
    val descriptor: SerialDescriptor
    fun deserialize(input: Decoder): T
}
