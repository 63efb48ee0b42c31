package app.pipeline;

/**
 * The telemetry record that ChainOfThreeF encodes; no file names its fields.
 */
public final class RecordOfThreeF {
}
