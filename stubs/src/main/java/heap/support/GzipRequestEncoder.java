// Stand-in for an internal class of the Heap SDK (a later Heap than the served 1.1.1): the gzip
// encoding of a request body.
package heap.support;

public class GzipRequestEncoder implements RequestEncoder {
}
