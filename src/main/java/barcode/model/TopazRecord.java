package barcode.model;

/**
 * The telemetry record that TopazRecordEncoder encodes; no file names its fields.
 */
public final class TopazRecord {
}
