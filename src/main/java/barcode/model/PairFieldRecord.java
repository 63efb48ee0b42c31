package barcode.model;

/**
 * The telemetry record that PairFieldEncoder encodes; no file names its fields.
 */
public final class PairFieldRecord {
}
