package barcode.model;

/**
 * The telemetry record that CoralRecordEncoder encodes; no file names its fields.
 */
public final class CoralRecord {
}
