package app.core;

import kinds.ValueKind;

import kotlin.collections.ArraysKt___ArraysKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import lang.Nulls;

import logging.Logger;

import reflect.KDeclaration;

/**
 * Stores enums as their ordinal int. Reordering or inserting constants changes what previously
 * stored numbers decode to.
 */
public class EnumOrdinalSerializer<E extends Enum<E>> implements KSerializer {
   public final E defaultValue;
   public final KDeclaration<E> enumClass;
   public final SerialDescriptor descriptor;

   public EnumOrdinalSerializer(KDeclaration<E> enumClass, E defaultValue) {
      this.enumClass = enumClass;
      this.defaultValue = defaultValue;
      this.descriptor = kotlinx.serialization.descriptors.a_2.a("EnumOrdinalSerializer", ValueKind.IntKind.INSTANCE);
   }

   @Override
   public Object deserialize(Decoder decoder) {
      int ordinal = decoder.s();
      Enum[] constants = (Enum[])ClassMapping.javaClassOf(this.enumClass).getEnumConstants();
      Nulls.checkNotNull(constants);
      // When no constant matches the ordinal, a warning is logged and defaultValue is returned
      // instead of failing.
      Enum value = (Enum)ArraysKt___ArraysKt.v1((Object[])constants, ordinal);
      if (value == null) {
         String message = Strings.builder("Unexpected enum ").append((Object)ClassMapping.javaClassOf(this.enumClass).getCanonicalName())
               .append(" value ").append(ordinal).append('.').toString();
         Object[] args = new Object[0];
         Logger.DEFAULT.logFormat(message, args);
         value = this.defaultValue;
      }

      return value;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      encoder.Q(((Enum)value).ordinal());
   }
}
