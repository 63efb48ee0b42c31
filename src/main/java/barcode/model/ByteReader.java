package barcode.model;

/**
 * The telemetry record that ByteReaderEncoder encodes; no file names its fields.
 */
public final class ByteReader {
}
