package app.pipeline;

/**
 * The telemetry record that PipelineStageOne encodes; no file names its fields.
 */
public final class StageOneRecord {
}
