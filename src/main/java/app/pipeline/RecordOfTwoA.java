package app.pipeline;

/**
 * The telemetry record that ChainOfTwoA encodes; no file names its fields.
 */
public final class RecordOfTwoA {
}
