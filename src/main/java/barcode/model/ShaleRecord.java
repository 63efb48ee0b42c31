package barcode.model;

/**
 * The telemetry record that ShaleRecordEncoder encodes; no file names its fields.
 */
public final class ShaleRecord {
}
