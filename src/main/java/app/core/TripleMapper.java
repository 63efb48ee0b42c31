/*
 * Prepends a fixed value to each incoming Pair, producing Triple(first, pair.first, pair.second)
 * for downstream operators.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;
import kotlin.Triple;

public final class TripleMapper<T, R> implements Function {
    public final Object first;

    public TripleMapper(Object obj) {
        this.first = obj;
    }

    @Override
    public Object apply(Object obj) {
        Pair pair = (Pair) obj;
        return new Triple<>(this.first, pair.getFirst(), pair.getSecond());
    }
}
