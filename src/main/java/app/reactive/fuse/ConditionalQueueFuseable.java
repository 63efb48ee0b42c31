/*
 * Combines a fusable queue with RxJava Disposable and declares no methods.
 */
package app.reactive.fuse;

import io.reactivex.rxjava3.disposables.Disposable;

public interface ConditionalQueueFuseable<T> extends QueueFuseable<T>, Disposable {
}
