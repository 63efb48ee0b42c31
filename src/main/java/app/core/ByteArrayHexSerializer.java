/*
 * Converts byte arrays for kotlinx.serialization. serialize writes the array as a single string
 * made by toHexString, and deserialize reads a string back and turns it into bytes with parseHex.
 */
package app.core;

import app.di.HexUtilsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteArrayHexSerializer implements KSerializer<byte[]> {
    /**
     * A primitive STRING descriptor makes formats encode the value as plain text, such as a JSON
     * string.
     */
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ByteArrayHexSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public byte[] deserialize(Decoder decoder) {
        return HexUtilsKt.parseHex(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, byte[] value) {
        encoder.encodeString(HexUtilsKt.toHexString(value));
    }
}
