/*
 * Contract for objects that can convert themselves into an RxJava Observable.
 */
package app.reactive.fuse;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableFusable<T> {

    Observable<T> fuseToObservable();

}
