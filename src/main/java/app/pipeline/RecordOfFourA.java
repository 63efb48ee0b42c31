package app.pipeline;

/**
 * The telemetry record that ChainOfFourA encodes; no file names its fields.
 */
public final class RecordOfFourA {
}
