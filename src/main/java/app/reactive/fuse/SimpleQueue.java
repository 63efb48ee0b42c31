/*
 * Minimal queue contract of offer, poll, emptiness check and clear. Only poll may throw checked
 * exceptions.
 */
package app.reactive.fuse;

import java.util.concurrent.ExecutionException;

public interface SimpleQueue<T> {

    boolean offer(T t);

    T poll() throws InterruptedException, ExecutionException;

    boolean isEmpty();

    void clear();

}
