// Stand-in for ML Kit's logging runtime under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): made once, on first use.
package barcode.model;

public class LoggingRuntime {
    public static LoggingRuntime instance;
}
