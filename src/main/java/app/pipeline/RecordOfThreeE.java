package app.pipeline;

/**
 * The telemetry record that ChainOfThreeE encodes; no file names its fields.
 */
public final class RecordOfThreeE {
}
