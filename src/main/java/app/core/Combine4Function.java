/*
 * Combines four values as an RxJava Function4. Kinds 0 and 1, the two shared instances, pack the
 * values into a Quadruple in the order given. Any other kind treats the values as Booleans and
 * returns true only when all four are true.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function4;

public final class Combine4Function implements Function4 {
   public static final Combine4Function KIND_0 = new Combine4Function(0);
   public static final Combine4Function KIND_1 = new Combine4Function(1);
   public final int kind;

   public Combine4Function(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object first, Object second, Object third, Object fourth) {
      switch(this.kind) {
      case 0:
         return new Quadruple<>(first, second, third, fourth);
      case 1:
         return new Quadruple<>(first, second, third, fourth);
      default:
         Boolean a = (Boolean)first;
         Boolean b = (Boolean)second;
         Boolean c = (Boolean)third;
         Boolean d = (Boolean)fourth;
         // Evaluation stops at the first false, so later values are not unboxed then; a null
         // Boolean reached before that throws.
         return a && b && c && d;
      }
   }
}
