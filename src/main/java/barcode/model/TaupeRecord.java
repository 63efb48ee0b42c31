package barcode.model;

/**
 * The telemetry record that TaupeRecordEncoder encodes; no file names its fields.
 */
public final class TaupeRecord {
}
