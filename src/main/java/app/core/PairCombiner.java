/*
 * Combines two values as kind selects. Kind 0, shared as PAIRING, builds a kotlin Pair of them,
 * and any other kind casts both to String and returns whether they are equal.
 */
package app.core;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;

public final class PairCombiner implements BiFunction {
    public static final PairCombiner PAIRING = new PairCombiner(0);
    public final int kind;

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 0:
                return new Pair<>(first, second);
            default:
                return ((String) first).equals((String) second);
        }
    }

    public PairCombiner(int kind) {
        this.kind = kind;
    }
}
