package barcode.model;

/**
 * The telemetry record that AgateRecordEncoder encodes; no file names its fields.
 */
public final class AgateRecord {
}
