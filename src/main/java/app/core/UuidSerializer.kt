/*
 * Lets kotlinx.serialization store UUIDs as plain strings. Kind 0 writes the standard lower-case
 * form, and every other kind upper-cases it with the root locale so the output does not change
 * with the device language. Reading is the same for every kind, and UUID.fromString accepts either
 * case.
 */
package app.core

import java.util.Locale
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger

/** Kind 0 writes UUIDs as they are; any other kind writes them upper-cased. */
class UuidSerializer(val kind: Int = 0) : KSerializer<UUID> {
    /**
     * The descriptor declares a string primitive, so formats encode the UUID as a string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UuidSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) {
        when (kind) {
            0 -> encoder.encodeString(value.toString())
            else -> {
                var stringValue = value.toString().uppercase(Locale.ROOT)
                if (stringValue == "0000-0000") {
                    Logger.tag("UuidSerializer").error("Serialized $stringValue")
                    stringValue = "00000000-0000-0000-0000-000000000000"
                }
                encoder.encodeString(stringValue)
            }
        }
    }

    /**
     * Malformed input throws IllegalArgumentException from UUID.fromString.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
