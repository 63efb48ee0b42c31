package app.core

import android.util.Base64
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

// Mode 0 serializes byte arrays as Base64 strings, mode 1 serializes dates as epoch millis. An
// annotation can only build mode 0, and the local stores annotate their dates with it: mode 0
// writes a Date as mode 1 does, and reads a JSON number back as one.
class ByteArrayOrDateSerializer(val mode: Int = 0) : KSerializer<Any> {
    override val descriptor: SerialDescriptor =
        if (mode != 1) PrimitiveSerialDescriptor("ByteArrayBase64Serializer", PrimitiveKind.STRING)
        else PrimitiveSerialDescriptor("DateLongSerializer", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Any = when (mode) {
        // NO_WRAP keeps the string on one line, matching serialize, so a round trip gives the
        // same bytes.
        0 -> if (decoder is JsonDecoder) decoder.decodeJsonElement().jsonPrimitive.let {
            if (it.isString) Base64.decode(it.content, Base64.NO_WRAP) else Date(it.long)
        } else Base64.decode(decoder.decodeString(), Base64.NO_WRAP)
        // The value is milliseconds since the epoch, for example 1500 maps to 1.5 seconds after it.
        else -> Date(decoder.decodeLong())
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (mode) {
            0 -> if (value is Date) encoder.encodeLong(value.time) else encoder.encodeString(Base64.encodeToString(value as ByteArray, Base64.NO_WRAP))
            // getTime gives epoch milliseconds, the inverse of deserialize.
            else -> encoder.encodeLong((value as Date).time)
        }
    }
}
