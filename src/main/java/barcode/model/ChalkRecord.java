package barcode.model;

/**
 * The telemetry record that ChalkRecordEncoder encodes; no file names its fields.
 */
public final class ChalkRecord {
}
