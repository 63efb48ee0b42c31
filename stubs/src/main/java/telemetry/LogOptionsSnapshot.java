// Stand-in for ML Kit's log-format options under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): JSON or protobuf, and
// the option the event is written with.
package telemetry;

public class LogOptionsSnapshot {
    public final boolean jsonFormat;
    public final boolean optionEnabled;

    public LogOptionsSnapshot(LogOptions options) {
        this.jsonFormat = options.jsonFormat;
        this.optionEnabled = options.optionEnabled;
    }
}
