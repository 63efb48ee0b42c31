package app.pipeline;

/**
 * The telemetry record that PipelineStageTwo encodes; no file names its fields.
 */
public final class StageTwoRecord {
}
