/*
 * kotlinx.serialization serializer that writes a byte array as one hex string and reads it back,
 * so text formats such as JSON carry the bytes as a string.
 */
package app.core;

import app.di.HexUtilsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class HexByteArraySerializer implements KSerializer<byte[]>
{
    public final SerialDescriptor descriptor;

    public HexByteArraySerializer() {
        // The descriptor declares a primitive STRING kind, so formats treat the value as a plain
        // string rather than as a list of numbers.
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ByteArrayHexSerializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public byte[] deserialize(final Decoder decoder) {
        // Rules for case, odd length or bad digits come entirely from parseHex.
        return HexUtilsKt.parseHex(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final byte[] array) {
        encoder.encodeString(HexUtilsKt.toHexString(array));
    }
}
