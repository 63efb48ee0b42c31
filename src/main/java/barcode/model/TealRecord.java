package barcode.model;

/**
 * The telemetry record that TealRecordEncoder encodes; no file names its fields.
 */
public final class TealRecord {
}
