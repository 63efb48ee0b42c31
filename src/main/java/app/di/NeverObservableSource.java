/*
 * Name source whose observeName stream never emits, completes or errors.
 */
package app.di;

import app.core.NameSource;

import io.reactivex.rxjava3.core.Observable;

public final class NeverObservableSource implements NameSource {
    @Override
    public Observable<String> observeName() {
        return Observable.never();
    }
}
