package app.pipeline;

/**
 * The telemetry record that PipelineStageFour encodes; no file names its fields.
 */
public final class StageFourRecord {
}
