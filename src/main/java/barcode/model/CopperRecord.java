package barcode.model;

/**
 * The telemetry record that CopperRecordEncoder encodes; no file names its fields.
 */
public final class CopperRecord {
}
