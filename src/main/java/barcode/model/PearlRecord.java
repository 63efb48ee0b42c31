package barcode.model;

/**
 * The telemetry record that PearlRecordEncoder encodes; no file names its fields.
 */
public final class PearlRecord {
}
