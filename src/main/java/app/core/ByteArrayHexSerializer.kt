package app.core

import app.di.parseHex
import app.di.toHexString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a byte array as a hex string. parseHex and toHexString must stay inverse to each other,
 * or values will not round-trip.
 */
class ByteArrayHexSerializer : KSerializer<ByteArray> {
    /**
     * The serial name is part of the descriptor, so renaming it changes the descriptor.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ByteArrayHexSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ByteArray = decoder.decodeString().parseHex()

    override fun serialize(encoder: Encoder, value: ByteArray) {
        encoder.encodeString(value.toHexString())
    }
}
