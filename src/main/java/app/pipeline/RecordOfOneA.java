package app.pipeline;

/**
 * The telemetry record that ChainOfOneA encodes; no file names its fields.
 */
public final class RecordOfOneA {
}
