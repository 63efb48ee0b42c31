/*
 * Encoding contract: a descriptor plus writing one T into an Encoder.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface SerialEncoder<in T> {
    val descriptor: SerialDescriptor
    fun serialize(out: Encoder, value: T)
}
