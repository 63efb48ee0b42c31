package barcode.model;

/**
 * The telemetry record that CobaltRecordEncoder encodes; no file names its fields.
 */
public final class CobaltRecord {
}
