package app.pipeline;

/**
 * The telemetry record that PipelineStageFive encodes; no file names its fields.
 */
public final class StageFiveRecord {
}
