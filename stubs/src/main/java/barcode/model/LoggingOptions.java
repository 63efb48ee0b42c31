// Stand-in for ML Kit's log-format options under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): JSON or protobuf, and
// whether metadata goes with the event.
package barcode.model;

public class LoggingOptions {
    public final boolean isJson;
    public final boolean metadata;

    public LoggingOptions(LoggingOptionsBuilder builder) {
        this.isJson = builder.isJson;
        this.metadata = builder.metadata;
    }
}
