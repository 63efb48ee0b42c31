package barcode.model;

/**
 * The telemetry record that InputE5Encoder encodes; no file names its fields.
 */
public final class InputE5 {
}
