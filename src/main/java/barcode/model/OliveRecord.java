package barcode.model;

/**
 * The telemetry record that OliveRecordEncoder encodes; no file names its fields.
 */
public final class OliveRecord {
}
