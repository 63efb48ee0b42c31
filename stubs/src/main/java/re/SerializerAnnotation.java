// Stand-in for an ML Kit common component under the tree's renamed name (the tree's ML Kit pieces are not
// the served com.google.mlkit:common's shape): the component that CodecUtils' factory reads from the container.
package re;

public class SerializerAnnotation {
}
