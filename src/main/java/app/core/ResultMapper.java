package app.core;

import app.di.DeviceInfo;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * A present input must carry a non-null DeviceInfo. Its BLE name (ownerName, the key the session registry is keyed by) goes through ofNullable. An absent
 * input always maps to EMPTY.
 */
public final class ResultMapper<T, R> implements Function {
   @Override
   public Object apply(Object o) {
      OptionalValue input = (OptionalValue)o;
      OptionalValue result;
      if (input.present) {
         OptionalValue nullValue = OptionalValue.NULL_VALUE;
         Object value = input.value;
         Intrinsics.checkNotNull(value);
         result = OptionalValue.ofNullable(((DeviceInfo)value).ownerName);
      } else {
         OptionalValue nullValue = OptionalValue.NULL_VALUE;
         result = OptionalValue.EMPTY;
      }

      return result;
   }
}
