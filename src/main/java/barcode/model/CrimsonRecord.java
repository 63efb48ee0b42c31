package barcode.model;

/**
 * The telemetry record that CrimsonRecordEncoder encodes; no file names its fields.
 */
public final class CrimsonRecord {
}
