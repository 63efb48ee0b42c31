package app.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt___CollectionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteArraySerializer implements KSerializer {
  public final int kind;
  public final SerialDescriptor descriptor;

  public ByteArraySerializer(final int kind) {
    this.kind = kind;
    if (kind != 1) {
      this.descriptor = yp.z_2.c.b;
      return;
    }
    this.descriptor = kotlinx.serialization.descriptors.a_2.a("UnsignedByteSerializer", wp.d_2.f_2.a);
  }

  @Override
  public Object deserialize(Decoder decoder) {
    switch (this.kind) {
      default: {
        return (byte)decoder.s();
      }

      case 0: {
        int index;
        final xp.a_2 a = decoder.c_5(this.descriptor);
        final ArrayList<Byte> c = new ArrayList<>();
        while (true) {
          index = app.core.M(this.descriptor);
          if (index == -1) {
            break;
          }
          c.add(index, (byte)a.t(this.descriptor, index));
        }
        a.b(this.descriptor);
        return CollectionsKt___CollectionsKt.O2(c);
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
        encoder.Q(((Number)o).byteValue() & 0xFF);
        return;
      }

      case 0: {
        final byte[] array = (byte[])o;
        final xp.b_2 c = encoder.c(this.descriptor);
        int n = 0;
        for (final byte value : array) {
          c.w(this.descriptor, n, value & 0xFF);
          ++n;
        }
        c.b(this.descriptor);
        return;
      }
    }
  }
}
