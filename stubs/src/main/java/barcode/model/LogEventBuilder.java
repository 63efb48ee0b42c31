// Stand-in for ML Kit's log event builder under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): the format options the
// event is written with.
package barcode.model;

public class LogEventBuilder {
    public LoggingOptions options;
}
