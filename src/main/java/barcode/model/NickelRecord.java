package barcode.model;

/**
 * The telemetry record that NickelRecordEncoder encodes; no file names its fields.
 */
public final class NickelRecord {
}
