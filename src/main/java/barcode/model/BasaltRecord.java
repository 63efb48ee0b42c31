package barcode.model;

/**
 * The telemetry record that BasaltRecordEncoder encodes; no file names its fields.
 */
public final class BasaltRecord {
}
