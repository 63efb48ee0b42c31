package app.pipeline;

/**
 * The telemetry record that ChainOfSixA encodes; no file names its fields.
 */
public final class ErrorMessages {
}
