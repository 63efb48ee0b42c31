/*
 * Maps an item to a Single. The Single waits until all four observables have emitted, takes the
 * first tuple built by TupleFactory.FIRST and maps it with the item through StateTupleMapper.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class CombineLatestFunction<T, R> implements Function {
    public final Observable first;
    public final Observable second;
    public final Observable third;
    public final Observable fourth;

    @Override
    public final Object apply(Object value) {
        // firstOrError fails with NoSuchElementException if a source completes before all four
        // have emitted.
        return Observable.combineLatest(this.first, this.second, this.third, this.fourth, TupleFactory.FIRST).firstOrError().map(new StateTupleMapper(value));
    }

    public CombineLatestFunction(Observable first, Observable second, Observable third, Observable fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
