package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Kind 0 writes a byte array as a list of unsigned numbers, kind 1 one byte as an unsigned number.
class ByteArraySerializer(val kind: Int = 0) : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        if (kind != 1) ListSerializer(Int.serializer()).descriptor
        else PrimitiveSerialDescriptor("UnsignedByteSerializer", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Any = when (kind) {
        0 -> decoder.decodeSerializableValue(ListSerializer(Int.serializer())).map { it.toByte() }.toByteArray()
        else -> decoder.decodeInt().toByte()
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> encoder.encodeSerializableValue(ListSerializer(Int.serializer()), (value as ByteArray).map { it.toInt() and 0xFF })
            else -> encoder.encodeInt((value as Number).toInt() and 0xFF)
        }
    }
}
