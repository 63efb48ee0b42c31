/*
 * A FlowableSubscriber with an extra tryOnNext item handoff that returns a boolean.
 */
package app.reactive.fuse;

import io.reactivex.rxjava3.core.FlowableSubscriber;

public interface ConditionalSubscriber<T> extends FlowableSubscriber<T> {

    boolean tryOnNext(T t);
}
