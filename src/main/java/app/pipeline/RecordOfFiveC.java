package app.pipeline;

/**
 * The telemetry record that ChainOfFiveC encodes; no file names its fields.
 */
public final class RecordOfFiveC {
}
