// Stand-in for ML Kit's event logger under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central): made with its options;
// there is no logging service here, so it sends nothing.
package x9;

public final class ClearcutLogger {
  public final LogEventOptions options;

  public ClearcutLogger(LogEventOptions options) {
    this.options = options;
  }
}
