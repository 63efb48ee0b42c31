package app.pipeline;

/**
 * The telemetry record that ChainOfThreeA encodes; no file names its fields.
 */
public final class RecordOfThreeA {
}
