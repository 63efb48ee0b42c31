package app.pipeline;

/**
 * The telemetry record that ChainOfThreeD encodes; no file names its fields.
 */
public final class RecordOfThreeD {
}
