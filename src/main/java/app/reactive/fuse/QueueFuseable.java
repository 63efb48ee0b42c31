/*
 * A SimpleQueue plus requestFusion, which takes and returns an int.
 */
package app.reactive.fuse;

public interface QueueFuseable<T> extends SimpleQueue<T> {

    int requestFusion(int i);

}
