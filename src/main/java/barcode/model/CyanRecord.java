package barcode.model;

/**
 * The telemetry record that CyanRecordEncoder encodes; no file names its fields.
 */
public final class CyanRecord {
}
