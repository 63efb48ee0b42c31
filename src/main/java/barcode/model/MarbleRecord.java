package barcode.model;

/**
 * The telemetry record that MarbleRecordEncoder encodes; no file names its fields.
 */
public final class MarbleRecord {
}
