package barcode.model;

/**
 * The telemetry record that SlateRecordEncoder encodes; no file names its fields.
 */
public final class SlateRecord {
}
