package barcode.model;

/**
 * The telemetry record that QuartzRecordEncoder encodes; no file names its fields.
 */
public final class QuartzRecord {
}
