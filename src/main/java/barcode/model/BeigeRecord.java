package barcode.model;

/**
 * The telemetry record that BeigeRecordEncoder encodes; no file names its fields.
 */
public final class BeigeRecord {
}
