package barcode.model;

/**
 * The telemetry record that ZincRecordEncoder encodes; no file names its fields.
 */
public final class ZincRecord {
}
