package barcode.model;

/**
 * The telemetry record that DeviceSyncService encodes; no file names its fields.
 */
public final class MaroonRecord {
}
