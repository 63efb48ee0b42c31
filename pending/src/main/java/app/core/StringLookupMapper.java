package app.core;

import app.di.ScopedSessionRegistry;

import io.reactivex.rxjava3.functions.Function;

import lang.Nulls;

public final class StringLookupMapper<T, R> implements Function {
   public final ScopedSessionRegistry lookup;

   public StringLookupMapper(ScopedSessionRegistry lookup) {
      this.lookup = lookup;
   }

   /**
    * A present input must hold a non-null String key. The key's session goes through ofNullable.
    * An absent input always maps to EMPTY.
    */
   @Override
   public Object apply(Object o) {
      MaybeValue input = (MaybeValue)o;
      MaybeValue result;
      if (input.present) {
         MaybeValue nullValue = MaybeValue.NULL_VALUE;
         Object value = input.value;
         Nulls.checkNotNull(value);
         String key = (String)value;
         result = MaybeValue.ofNullable(this.lookup.sessionFor(key));
      } else {
         MaybeValue nullValue = MaybeValue.NULL_VALUE;
         result = MaybeValue.EMPTY;
      }

      return result;
   }
}
