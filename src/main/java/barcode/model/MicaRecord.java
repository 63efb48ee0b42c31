package barcode.model;

/**
 * The telemetry record that MicaRecordEncoder encodes; no file names its fields.
 */
public final class MicaRecord {
}
