/*
 * Serves both as a five-value combiner and as an Integer predicate. Kind 0 packs the five values
 * into a Quintuple, and any other kind ORs five Booleans. The predicate reuses kind as a lower
 * bound.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function5;
import io.reactivex.rxjava3.functions.Predicate;

public final class CompositeFunction implements Function5, Predicate {
   public static final CompositeFunction KIND_0 = new CompositeFunction(0);
   public final int kind;

   public CompositeFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public Object apply(Object first, Object second, Object third, Object fourth, Object fifth) {
      switch(this.kind) {
      case 0:
         return new Quintuple<>(first, second, third, fourth, fifth);
      default:
         Boolean a = (Boolean)first;
         Boolean b = (Boolean)second;
         Boolean c = (Boolean)third;
         Boolean d = (Boolean)fourth;
         Boolean e = (Boolean)fifth;
         return a || b || c || d || e;
      }
   }

   @Override
   public boolean test(Object o) {
      int threshold = this.kind;
      // With KIND_0 the bound is 0, so 0 and 5 pass and -1 fails; a null input throws on unboxing.
      return ((Integer)o).intValue() >= threshold;
   }
}
