/*
 * Serializes bytes as unsigned integers from 0 to 255. Kind 1 handles a single byte with an INT
 * primitive descriptor, and kind 0 handles a byte array laid out with the IntArray descriptor.
 * Encoding masks each byte with 0xFF and decoding narrows the int back to a byte, so -1 is written
 * as 255 and 255 reads back as -1.
 */
package app.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntArraySerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteArraySerializer implements KSerializer {
  public final int kind;
  public final SerialDescriptor descriptor;

  public ByteArraySerializer(final int kind) {
    this.kind = kind;
    // Every kind other than 1 takes the IntArray descriptor.
    if (kind != 1) {
      this.descriptor = IntArraySerializer.INSTANCE.getDescriptor();
      return;
    }
    this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("UnsignedByteSerializer", PrimitiveKind.INT.INSTANCE);
  }

  @Override
  public Object deserialize(Decoder decoder) {
    switch (this.kind) {
      default: {
        return (byte)decoder.decodeInt();
      }

      case 0: {
        int index;
        final CompositeDecoder a = decoder.beginStructure(this.descriptor);
        final ArrayList<Byte> c = new ArrayList<>();
        while (true) {
          index = a.decodeElementIndex(this.descriptor);
          if (index == -1) {
            break;
          }
          // add(index, ...) inserts at the given position, so indices must arrive without gaps; an
          // index above the current size throws IndexOutOfBoundsException. decodeElementIndex
          // returns -1 once the structure is exhausted.
          c.add(index, (byte)a.decodeIntElement(this.descriptor, index));
        }
        a.endStructure(this.descriptor);
        return CollectionsKt.toByteArray(c);
      }
    }
  }

  @Override
  public SerialDescriptor getDescriptor() {
    switch (this.kind) {
      default: {
        return this.descriptor;
      }

      case 0: {
        return this.descriptor;
      }
    }
  }

  @Override
  public void serialize(Encoder encoder, Object o) {
    switch (this.kind) {
      default: {
        // Accepts any Number; for example, the Integer 300 becomes the byte 44 and is written as
        // 44.
        encoder.encodeInt(((Number)o).byteValue() & 0xFF);
        return;
      }

      case 0: {
        final byte[] array = (byte[])o;
        final CompositeEncoder c = encoder.beginStructure(this.descriptor);
        int n = 0;
        for (final byte value : array) {
          c.encodeIntElement(this.descriptor, n, value & 0xFF);
          ++n;
        }
        c.endStructure(this.descriptor);
        return;
      }
    }
  }
}
