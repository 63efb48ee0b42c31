package barcode.model;

/**
 * The telemetry record that KhakiRecordEncoder encodes; no file names its fields.
 */
public final class KhakiRecord {
}
