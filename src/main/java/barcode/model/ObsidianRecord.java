package barcode.model;

/**
 * The telemetry record that ObsidianRecordEncoder encodes; no file names its fields.
 */
public final class ObsidianRecord {
}
