// Stand-in for ML Kit's built log event under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central).
package barcode.model;

public class LogEvent {
    public final LoggingOptions options;

    public LogEvent(LogEventBuilder builder) {
        this.options = builder.options;
    }
}
