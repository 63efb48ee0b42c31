/*
 * Maps each incoming value to a Single that waits until both sources have emitted, takes their
 * first combined pair, and hands that pair to TripleMapper together with the incoming value.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class CombineLatestFunction2<T, R> implements Function {
    public final Observable sourceA;
    public final Observable sourceB;

    public CombineLatestFunction2(Observable observable, Observable observable2) {
        this.sourceA = observable;
        this.sourceB = observable2;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object t) {
        Observable observable = this.sourceA;
        Observable observable2 = this.sourceB;
        // Each call subscribes to both sources again, and the Single fails if a source completes
        // before both have emitted.
        return Observable.combineLatest(observable, observable2, PairFunction.PAIR_ZERO).firstOrError().map(new TripleMapper<>(t));
    }
}
