package app.reactive.fuse;

import reactive.Flowable;

public interface FlowableFusable<T> {

    /**
     * Returns this source in Flowable form.
     */
    Flowable<T> fuseToFlowable();

}
