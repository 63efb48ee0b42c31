/*
 * Passes only pairs whose first element, read as a Number's long value, equals the id fixed at
 * construction.
 */
package app.core;

import io.reactivex.rxjava3.functions.Predicate;

import kotlin.Pair;

public final class PairValueMatcher implements Predicate {
    public final long targetId;

    public PairValueMatcher(long id) {
        this.targetId = id;
    }

    @Override
    public final boolean test(Object obj) {
        long targetId = this.targetId;
        return ((Number) ((Pair) obj).getFirst()).longValue() == targetId;
    }
}
