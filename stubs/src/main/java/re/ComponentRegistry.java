// Stand-in for ML Kit's shared component registry under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central):
// app.storage.FileBytesSubscriber's kind 0 holds one beside its logger and calls nothing on it.
package re;

public class ComponentRegistry {
}
