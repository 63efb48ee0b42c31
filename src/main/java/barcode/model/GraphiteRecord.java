package barcode.model;

/**
 * The telemetry record that GraphiteRecordEncoder encodes; no file names its fields.
 */
public final class GraphiteRecord {
}
