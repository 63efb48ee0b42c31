package barcode.model;

/**
 * The telemetry record that PyriteRecordEncoder encodes; no file names its fields.
 */
public final class PyriteRecord {
}
