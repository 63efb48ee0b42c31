// Stand-in for ML Kit's logger factory under the tree's renamed name (ML Kit's common library (com.google.mlkit:common) is not served by Maven Central): makes a logger for
// the options it is given.
package x9;

public final class ScanControllerFactory {
  public final int kind;

  public ScanControllerFactory(int kind) {
    this.kind = kind;
  }

  public Object create(LogEventOptions options) {
    return new ClearcutLogger(options);
  }
}
