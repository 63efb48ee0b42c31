/*
 * Joins a fusable queue with a Reactive Streams Subscription and adds no methods.
 */
package app.reactive.fuse;

import org.reactivestreams.Subscription;

public interface QueueFuseSubscriber<T> extends QueueFuseable<T>, Subscription {
}
