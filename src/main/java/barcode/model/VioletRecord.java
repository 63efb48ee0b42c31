package barcode.model;

/**
 * The telemetry record that InputG4 encodes; no file names its fields.
 */
public final class VioletRecord {
}
