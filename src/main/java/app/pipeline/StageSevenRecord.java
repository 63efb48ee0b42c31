package app.pipeline;

/**
 * The telemetry record that PipelineStageSeven encodes; no file names its fields.
 */
public final class StageSevenRecord {
}
