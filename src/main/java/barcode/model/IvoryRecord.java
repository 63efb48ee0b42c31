package barcode.model;

/**
 * The telemetry record that IvoryRecordEncoder encodes; no file names its fields.
 */
public final class IvoryRecord {
}
