package app.pipeline;

/**
 * The telemetry record that PipelineStageThree encodes; no file names its fields.
 */
public final class StageThreeRecord {
}
