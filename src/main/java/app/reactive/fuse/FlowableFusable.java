/*
 * Contract for objects that can convert themselves into an RxJava Flowable.
 */
package app.reactive.fuse;

import io.reactivex.rxjava3.core.Flowable;

public interface FlowableFusable<T> {

    Flowable<T> fuseToFlowable();

}
