// Stand-in for the encoders' object encoder under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central):
// writes one value's fields through the writer it is given.
package encoding;

public interface ObjectEncoder<T> {
    void encode(T value, Object writer);
}
