package barcode.model;

/**
 * The telemetry record that RequestR5Encoder encodes; no file names its fields.
 */
public final class RequestR5 {
}
