/*
 * Combines two Boolean flags with OR. Both are unboxed, so a null argument throws.
 */
package app.core;

import io.reactivex.rxjava3.functions.BiFunction;

public final class BooleanOr implements BiFunction {
  public static final BooleanOr INSTANCE = new BooleanOr();

  @Override
  public Object apply(Object leftAvailable, Object rightAvailable) {
    return (Boolean) leftAvailable | (Boolean) rightAvailable;
  }
}
