package barcode.model;

/**
 * The telemetry record that InputFour encodes; no file names its fields.
 */
public final class UmberRecord {
}
