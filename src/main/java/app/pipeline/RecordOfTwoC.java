package app.pipeline;

/**
 * The telemetry record that ChainOfTwoC encodes; no file names its fields.
 */
public final class RecordOfTwoC {
}
