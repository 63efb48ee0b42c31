package app.core;

import android.util.Base64;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

// Mode 0 serializes byte arrays as Base64 strings, mode 1 serializes dates as epoch millis
public final class ByteArrayOrDateSerializer implements KSerializer {

    public final int mode;
    public final SerialDescriptor descriptor;

    public ByteArrayOrDateSerializer(int mode) {
        this.mode = mode;
        if (mode != 1) {
            descriptor = kotlinx.serialization.descriptors.a_2.a("ByteArrayBase64Serializer", wp.d_2.i_2.a);
            return;
        }
        descriptor = kotlinx.serialization.descriptors.a_2.a("DateLongSerializer", wp.d_2.g_2.a);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        switch (mode) {
            case 0:
                // NO_WRAP keeps the string on one line, matching serialize, so a round trip gives
                // the same bytes.
                return Base64.decode(decoder.y(), Base64.NO_WRAP);
            default:
                // The value is milliseconds since the epoch, for example 1500 maps to 1.5 seconds
                // after it.
                long epochMillis = decoder.F();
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
                String base64Str = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
                encoder.g0(base64Str);
                return;
            default:
                Date date = (Date) value;
                // getTime gives epoch milliseconds, the inverse of deserialize.
                encoder.Z(date.getTime());
                return;
        }
    }
}
