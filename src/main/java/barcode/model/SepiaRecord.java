package barcode.model;

/**
 * The telemetry record that SepiaRecordEncoder encodes; no file names its fields.
 */
public final class SepiaRecord {
}
