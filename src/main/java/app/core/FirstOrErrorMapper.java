/*
 * Ignores its input and returns the stored Observable's firstOrError Single, which fails with
 * NoSuchElementException if the source completes without items.
 */
package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class FirstOrErrorMapper<T, R> implements Function {
    public final Observable source;

    public FirstOrErrorMapper(Observable observable) {
        source = observable;
    }

    @Override
    public Object apply(Object t) {
        return source.firstOrError();
    }
}
