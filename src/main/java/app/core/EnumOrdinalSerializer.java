/*
 * Serializes an enum for kotlinx.serialization as a plain int, namely the constant's ordinal.
 * Decoding looks the int up among the enum's constants. It logs and falls back to the default
 * value given at construction when no constant has that position, so bad input never throws here.
 */
package app.core;

import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import logging.Logger;


public class EnumOrdinalSerializer<E extends Enum<E>> implements KSerializer<E> {
   public final E defaultValue;
   public final KClass<E> enumClass;
   public final SerialDescriptor descriptor;

   public EnumOrdinalSerializer(KClass<E> enumClass, E defaultValue) {
      this.enumClass = enumClass;
      this.defaultValue = defaultValue;
      this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("EnumOrdinalSerializer", PrimitiveKind.INT.INSTANCE);
   }

   @Override
   public E deserialize(Decoder decoder) {
      int ordinal = decoder.decodeInt();
      Enum[] constants = (Enum[])JvmClassMappingKt.getJavaClass(this.enumClass).getEnumConstants();
      Intrinsics.checkNotNull(constants);
      // getOrNull returns null for a negative or too-large index: for an enum with 3 constants, 5
      // or -1 both lead to the logged fallback.
      Enum value = (Enum)ArraysKt.getOrNull((Object[])constants, ordinal);
      if (value == null) {
         String message = new StringBuilder("Unexpected enum ").append((Object)JvmClassMappingKt.getJavaClass(this.enumClass).getCanonicalName())
               .append(" value ").append(ordinal).append('.').toString();
         Object[] args = new Object[0];
         Logger.DEFAULT.logFormat(message, args);
         value = this.defaultValue;
      }

      return (E) value;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   @Override
   public void serialize(Encoder encoder, E value) {
      // Since only the ordinal is written, reordering or inserting constants changes what stored
      // values decode to.
      encoder.encodeInt(((Enum)value).ordinal());
   }
}
