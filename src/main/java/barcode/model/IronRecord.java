package barcode.model;

/**
 * The telemetry record that IronRecordEncoder encodes; no file names its fields.
 */
public final class IronRecord {
}
