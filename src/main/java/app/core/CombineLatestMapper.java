/*
 * Pairs each input with the first combined snapshot of four fixed observables, returned as a
 * Single.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class CombineLatestMapper<T, R> implements Function {
    public final Observable first;
    public final Observable second;
    public final Observable third;
    public final Observable fourth;

    @Override
    public Object apply(Object input) {
        // combineLatest emits only after all four sources have emitted. firstOrError takes that
        // first Quadruple, and fails with NoSuchElementException if a source completes without
        // emitting.
        return Observable.combineLatest(
                first,
                second,
                third,
                fourth,
                (a, b, c, d) -> new Quadruple<>(a, b, c, d)
        ).firstOrError().map(values -> new kotlin.Pair<>(input, values));
    }

    public CombineLatestMapper(
            Observable first,
            Observable second,
            Observable third,
            Observable fourth
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
