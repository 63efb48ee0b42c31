// Stand-in for an internal type of the Heap SDK (a later Heap than the served 1.1.1): a request body's
// encoding; the sender keeps one but writes the gzip stream itself.
package heap.support;

public interface RequestEncoder {
}
