package barcode.model;

/**
 * The telemetry record that ThirdStage encodes; no file names its fields.
 */
public final class ThirdStageInput {
}
