package barcode.model;

/**
 * The telemetry record that GarnetRecordEncoder encodes; no file names its fields.
 */
public final class GarnetRecord {
}
