package app.core;

import app.di.DeviceInfo;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * A present input must carry a non-null DeviceInfo. Its details go through ofNullable. An absent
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
         result = OptionalValue.ofNullable(((DeviceInfo)value).details);
      } else {
         OptionalValue nullValue = OptionalValue.NULL_VALUE;
         result = OptionalValue.EMPTY;
      }

      return result;
   }
}
