package barcode.model;

/**
 * The telemetry record that SaffronRecordEncoder encodes; no file names its fields.
 */
public final class SaffronRecord {
}
