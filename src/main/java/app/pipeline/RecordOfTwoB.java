package app.pipeline;

/**
 * The telemetry record that ChainOfTwoB encodes; no file names its fields.
 */
public final class RecordOfTwoB {
}
