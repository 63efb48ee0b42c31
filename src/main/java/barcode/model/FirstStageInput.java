package barcode.model;

/**
 * The telemetry record that FirstStage encodes; no file names its fields.
 */
public final class FirstStageInput {
}
