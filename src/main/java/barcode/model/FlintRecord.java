package barcode.model;

/**
 * The telemetry record that FlintRecordEncoder encodes; no file names its fields.
 */
public final class FlintRecord {
}
