package barcode.model;

/**
 * The telemetry record that JadeRecordEncoder encodes; no file names its fields.
 */
public final class JadeRecord {
}
