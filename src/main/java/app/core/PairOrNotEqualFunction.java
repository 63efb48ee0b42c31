/*
 * An RxJava BiFunction whose mode chooses the result. Modes 0 and 1 pair the two inputs, and any
 * other mode returns a Boolean that is true when the two strings differ.
 */
package app.core;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class PairOrNotEqualFunction implements BiFunction {
    public static final PairOrNotEqualFunction PAIR_ZERO = new PairOrNotEqualFunction(0);
    public static final PairOrNotEqualFunction PAIR_ONE = new PairOrNotEqualFunction(1);
    public final int mode;

    public PairOrNotEqualFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        switch (mode) {
            case 0:
                return new Pair<>(t1, t2);
            case 1:
                return new Pair<>(t1, t2);
            default:
                // Both inputs are cast to String, so inputs of another type throw here. Two nulls
                // count as equal and give false.
                return !Intrinsics.areEqual((String) t1, (String) t2);
        }
    }
}
