package barcode.model;

/**
 * The telemetry record that BronzeRecordEncoder encodes; no file names its fields.
 */
public final class BronzeRecord {
}
