package barcode.model;

/**
 * The telemetry record that FiveFieldEncoder encodes; no file names its fields.
 */
public final class FiveFieldRecord {
}
