package app.core;

import app.di.DeviceInfo;

import io.reactivex.rxjava3.functions.Function;

import lang.Nulls;

/**
 * A present input must carry a non-null DeviceInfo. Its details go through ofNullable. An absent
 * input always maps to EMPTY.
 */
public final class ResultMapper<T, R> implements Function {
   @Override
   public Object apply(Object o) {
      MaybeValue input = (MaybeValue)o;
      MaybeValue result;
      if (input.present) {
         MaybeValue nullValue = MaybeValue.NULL_VALUE;
         Object value = input.value;
         Nulls.checkNotNull(value);
         result = MaybeValue.ofNullable(((DeviceInfo)value).details);
      } else {
         MaybeValue nullValue = MaybeValue.NULL_VALUE;
         result = MaybeValue.EMPTY;
      }

      return result;
   }
}
