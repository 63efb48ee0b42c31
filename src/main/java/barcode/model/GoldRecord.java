package barcode.model;

/**
 * The telemetry record that GoldRecordEncoder encodes; no file names its fields.
 */
public final class GoldRecord {
}
