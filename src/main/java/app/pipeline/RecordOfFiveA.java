package app.pipeline;

/**
 * The telemetry record that ChainOfFiveA encodes; no file names its fields.
 */
public final class RecordOfFiveA {
}
