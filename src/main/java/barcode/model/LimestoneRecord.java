package barcode.model;

/**
 * The telemetry record that LimestoneRecordEncoder encodes; no file names its fields.
 */
public final class LimestoneRecord {
}
