/*
 * Combines two Boolean stream values with a non-short-circuit AND. A null input throws
 * NullPointerException on unboxing.
 */
package app.core;

import io.reactivex.rxjava3.functions.BiFunction;

public final class BooleanAndFunction implements BiFunction {
    public static final BooleanAndFunction INSTANCE = new BooleanAndFunction();

    @Override
    public Object apply(Object obj, Object obj2) {
        return Boolean.valueOf(((Boolean) obj).booleanValue() & ((Boolean) obj2).booleanValue());
    }
}
