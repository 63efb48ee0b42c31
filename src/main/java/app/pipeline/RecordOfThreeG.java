package app.pipeline;

/**
 * The telemetry record that ChainOfThreeG encodes; no file names its fields.
 */
public final class RecordOfThreeG {
}
