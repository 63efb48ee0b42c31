package barcode.model;

/**
 * The telemetry record that TinRecordEncoder encodes; no file names its fields.
 */
public final class TinRecord {
}
