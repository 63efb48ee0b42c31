package barcode.model;

/**
 * The telemetry record that SecondStage encodes; no file names its fields.
 */
public final class SecondStageInput {
}
