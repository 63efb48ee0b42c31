package app.reactive.fuse;

import reactive.Observable;

public interface ObservableFusable<T> {

    /**
     * Returns this source in Observable form.
     */
    Observable<T> fuseToObservable();

}
