package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a Date as an ISO-8601 string in UTC with milliseconds. For example, epoch 0 becomes
 * "1970-01-01T00:00:00.000Z".
 */
class IsoDateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateIso8601Serializer", PrimitiveKind.STRING)

    // A ParseException is checked in Java; it reaches the caller unchanged rather than wrapped.
    override fun deserialize(decoder: Decoder): Date = DATE_FORMAT_HOLDER.get()!!.parse(decoder.decodeString())!!

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(DATE_FORMAT_HOLDER.get()!!.format(value))
    }

    companion object {
        /**
         * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
         * sharing one.
         */
        @JvmField
        val DATE_FORMAT_HOLDER: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // The 'Z' in the pattern is literal text, not a zone field, so the zone must be fixed
                // to UTC for formatting and parsing to agree.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                return simpleDateFormat
            }
        }
    }
}
