package barcode.model;

/**
 * The telemetry record that DuoFieldEncoder encodes; no file names its fields.
 */
public final class DuoFieldRecord {
}
