package app.pipeline;

/**
 * The telemetry record that ChainOfFiveB encodes; no file names its fields.
 */
public final class RecordOfFiveB {
}
