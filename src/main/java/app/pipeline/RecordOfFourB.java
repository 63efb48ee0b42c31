package app.pipeline;

/**
 * The telemetry record that ChainOfFourB encodes; no file names its fields.
 */
public final class RecordOfFourB {
}
