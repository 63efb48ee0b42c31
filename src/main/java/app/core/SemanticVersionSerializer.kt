package app.core

import co.evmeto.network.server.data.SemanticVersion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class SemanticVersionSerializer : KSerializer<SemanticVersion> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SemanticVersionSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SemanticVersion {
        // Parts beyond the fourth are ignored; fewer than two parts or a non-numeric part throws.
        val parts = decoder.decodeString().split(".")
        val major = parts[0].toInt()
        val minor = parts[1].toInt()
        // Patch and revision are optional and default to 0: "1.4.2" gives patch 2 and revision 0.
        val patch = parts.getOrNull(2)?.toInt() ?: 0
        val revision = parts.getOrNull(3)?.toInt() ?: 0
        return SemanticVersion(major, minor, patch, revision)
    }

    override fun serialize(encoder: Encoder, value: SemanticVersion) {
        encoder.encodeString("${value.major}.${value.minor}.${value.patch}.${value.revision}")
    }
}
