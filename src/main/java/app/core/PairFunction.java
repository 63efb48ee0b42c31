/*
 * An RxJava BiFunction that combines its two inputs into a kotlin Pair, with t1 as first and t2 as
 * second.
 */
package app.core;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;

public final class PairFunction implements BiFunction {
    public static final PairFunction PAIR_ZERO = new PairFunction(0);
    public static final PairFunction PAIR_ONE = new PairFunction(1);
    public final int mode;

    public PairFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        // Every mode, including both shared instances, gives the same Pair.
        switch (mode) {
            case 0:
                return new Pair<>(t1, t2);
            default:
                return new Pair<>(t1, t2);
        }
    }
}
