/*
 * Encodes values for kotlinx.serialization in one of two ways, chosen by the mode given at
 * construction: byte arrays as NO_WRAP Base64 strings, or Date values as epoch milliseconds. The
 * descriptor is fixed once in the constructor, but the encode and decode paths branch on mode
 * again at each call.
 */
package app.core;

import android.util.Base64;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

// Mode 0 serializes byte arrays as Base64 strings, mode 1 serializes dates as epoch millis. An
// annotation can only build mode 0, and the local stores annotate their dates with it: mode 0
// writes a Date as mode 1 does, and reads a JSON number back as one.
public final class ByteArrayOrDateSerializer implements KSerializer {

    public final int mode;
    public final SerialDescriptor descriptor;

    public ByteArrayOrDateSerializer(int mode) {
        this.mode = mode;
        // Every mode other than 1 declares a STRING descriptor, so mode 0 keeps it even when it
        // writes a Date as a long.
        if (mode != 1) {
            descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ByteArrayBase64Serializer", PrimitiveKind.STRING.INSTANCE);
            return;
        }
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("DateLongSerializer", PrimitiveKind.LONG.INSTANCE);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        switch (mode) {
            case 0:
                // Only a JSON decoder exposes the raw element, so only there can mode 0 tell a
                // number from a string; any other decoder is assumed to hold Base64 text.
                if (decoder instanceof JsonDecoder) {
                    JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(((JsonDecoder) decoder).decodeJsonElement());
                    // A JSON number such as 1500 becomes new Date(1500); a quoted value goes
                    // through Base64 instead.
                    if (!primitive.isString()) return new Date(JsonElementKt.getLong(primitive));
                    return Base64.decode(primitive.getContent(), Base64.NO_WRAP);
                }
                return Base64.decode(decoder.decodeString(), Base64.NO_WRAP);
            // Every mode other than 0 reads a long and wraps it in a Date.
            default:
                long epochMillis = decoder.decodeLong();
                return new Date(epochMillis);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        switch (mode) {
            case 0:
                // The value's runtime type picks the branch; anything that is not a Date must be a
                // byte array, or the cast throws ClassCastException.
                if (value instanceof Date) {
                    encoder.encodeLong(((Date) value).getTime());
                    return;
                }
                String base64Str = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
                encoder.encodeString(base64Str);
                return;
            default:
                Date date = (Date) value;
                encoder.encodeLong(date.getTime());
                return;
        }
    }
}
