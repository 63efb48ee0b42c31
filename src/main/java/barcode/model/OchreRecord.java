package barcode.model;

/**
 * The telemetry record that OchreRecordEncoder encodes; no file names its fields.
 */
public final class OchreRecord {
}
