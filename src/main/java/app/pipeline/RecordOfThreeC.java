package app.pipeline;

/**
 * The telemetry record that ChainOfThreeC encodes; no file names its fields.
 */
public final class RecordOfThreeC {
}
