/*
 * Wraps a session lookup so it can be used as an RxJava mapping step on OptionalValue streams: a
 * present String key becomes an OptionalValue of whatever the registry returns for that key, and
 * an absent input becomes EMPTY.
 */
package app.core;

import app.di.ScopedSessionRegistry;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class StringLookupMapper<T, R> implements Function {
   public final ScopedSessionRegistry lookup;

   public StringLookupMapper(ScopedSessionRegistry lookup) {
      this.lookup = lookup;
   }

   @Override
   public Object apply(Object o) {
      OptionalValue input = (OptionalValue)o;
      OptionalValue result;
      if (input.present) {
         OptionalValue nullValue = OptionalValue.NULL_VALUE;
         Object value = input.value;
         // A present input must carry a non-null value, otherwise this throws; a null session from
         // the registry is handed to OptionalValue.ofNullable rather than rejected.
         Intrinsics.checkNotNull(value);
         String key = (String)value;
         result = OptionalValue.ofNullable(this.lookup.sessionFor(key));
      } else {
         OptionalValue nullValue = OptionalValue.NULL_VALUE;
         result = OptionalValue.EMPTY;
      }

      return result;
   }
}
