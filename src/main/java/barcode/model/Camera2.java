package barcode.model;

/**
 * The telemetry record that Camera2Encoder encodes; no file names its fields.
 */
public final class Camera2 {
}
