package barcode.model;

/**
 * The telemetry record that SableRecordEncoder encodes; no file names its fields.
 */
public final class SableRecord {
}
