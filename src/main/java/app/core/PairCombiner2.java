/*
 * Shared RxJava BiFunction instances used to combine two stream values. Kinds 0 to 2 build the
 * same kotlin Pair of both inputs, and kind 3 ORs two Booleans. Any kind above 3 takes the OR
 * branch as well.
 */
package app.core;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;

public final class PairCombiner2 implements BiFunction {
   public static final PairCombiner2 PAIR_FIRST;
   public static final PairCombiner2 PAIR_SECOND;
   public static final PairCombiner2 PAIR_THIRD;
   public static final PairCombiner2 PAIR_FOURTH;
   public final int kind;

   static {
      PAIR_FIRST = new PairCombiner2(0);
      PAIR_SECOND = new PairCombiner2(1);
      PAIR_THIRD = new PairCombiner2(2);
      PAIR_FOURTH = new PairCombiner2(3);
   }

   public PairCombiner2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return new Pair(first, second);
         case 1:
            return new Pair(first, second);
         case 2:
            return new Pair(first, second);
         default:
            // FennoNixHandler.inVicinity's combiner: connected or in range.
            return (Boolean) first || (Boolean) second;
      }
   }
}
