package barcode.model;

/**
 * The telemetry record that AmberRecordEncoder encodes; no file names its fields.
 */
public final class AmberRecord {
}
