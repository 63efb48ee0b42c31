package barcode.model;

/**
 * The telemetry record that CinnabarRecordEncoder encodes; no file names its fields.
 */
public final class CinnabarRecord {
}
