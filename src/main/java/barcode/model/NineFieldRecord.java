package barcode.model;

/**
 * The telemetry record that NineFieldEncoder encodes; no file names its fields.
 */
public final class NineFieldRecord {
}
