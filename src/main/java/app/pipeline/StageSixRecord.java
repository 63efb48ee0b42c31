package app.pipeline;

/**
 * The telemetry record that PipelineStageSix encodes; no file names its fields.
 */
public final class StageSixRecord {
}
