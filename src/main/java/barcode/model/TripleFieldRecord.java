package barcode.model;

/**
 * The telemetry record that TripleFieldEncoder encodes; no file names its fields.
 */
public final class TripleFieldRecord {
}
