/*
 * Converts Date values to and from strings for kotlinx.serialization, using a millisecond pattern
 * that ends in a literal Z and is read in UTC. Each thread gets its own SimpleDateFormat from the
 * ThreadLocal, since that class keeps mutable state and is not thread-safe. Serialize and
 * deserialize each fetch it per call.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class IsoDateSerializer implements KSerializer<Date> {

    public static final ThreadLocal DATE_FORMAT_HOLDER = new ThreadLocal() {
        @Override
        public Object initialValue() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // The Z in the pattern is plain text, so the UTC zone set here is what makes the
            // written time match it.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat;
        }
    };
    public final SerialDescriptor descriptor;

    public IsoDateSerializer() {
        // The descriptor declares a primitive string, which the encode and decode calls below
        // follow.
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("DateIso8601Serializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public Date deserialize(Decoder decoder) {
        try {
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DATE_FORMAT_HOLDER.get();
            Objects.requireNonNull(simpleDateFormat);
            String text = decoder.decodeString();
            Date date = simpleDateFormat.parse(text);
            Objects.requireNonNull(date);
            return date;
        } catch (ParseException e) {
            // Text that does not match the pattern raises ParseException, which leaves unwrapped
            // even though the method declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Date value) {
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DATE_FORMAT_HOLDER.get();
        Objects.requireNonNull(simpleDateFormat);
        encoder.encodeString(simpleDateFormat.format(value));
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
