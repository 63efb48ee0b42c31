// Stand-in for ML Kit's built log event under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central).
package telemetry;

import events.LogEventBuilder;

public class LogRecord {
    public final LogOptionsSnapshot options;

    public LogRecord(LogEventBuilder builder) {
        this.options = builder.options;
    }
}
