package app.reactive.fuse;

import streams.Subscription;

/**
 * One object acts as both the fusable queue and the Subscription.
 */
public interface QueueFuseSubscriber<T> extends QueueFuseable<T>, Subscription {
}
