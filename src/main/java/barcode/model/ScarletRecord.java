package barcode.model;

/**
 * The telemetry record that ScarletRecordEncoder encodes; no file names its fields.
 */
public final class ScarletRecord {
}
