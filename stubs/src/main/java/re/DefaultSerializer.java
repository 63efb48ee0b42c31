// Stand-in for an ML Kit common component under the tree's renamed name (the tree's ML Kit pieces are not
// the served com.google.mlkit:common's shape): the component CodecUtils' factory makes from the one it reads.
package re;

public class DefaultSerializer {
  public final SerializerAnnotation source;

  public DefaultSerializer(SerializerAnnotation source) {
    this.source = source;
  }
}
