package barcode.model;

/**
 * The telemetry record that OpalRecordEncoder encodes; no file names its fields.
 */
public final class OpalRecord {
}
