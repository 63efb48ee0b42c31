package app.pipeline;

/**
 * The telemetry record that ChainOfThreeB encodes; no file names its fields.
 */
public final class RecordOfThreeB {
}
